package app.di

import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent

/** The app-wide component as the application sees it; [SingletonCImpl] is its implementation. */
interface ApplicationComponent : SingletonComponent, GeneratedComponent
