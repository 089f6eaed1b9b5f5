/*
 * Implements the activity-retained component. It owns one retained lifecycle and hands out a
 * builder whose build creates a new ActivityRetainedCImpl tied to this component and the singleton
 * one. The builder's activity call returns the builder without keeping the activity.
 */
package app.di

import android.app.Activity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent

/**
 * The component that lives as long as an activity's view models do, across configuration changes.
 * Each activity instance gets its own [ActivityRetainedCImpl] from it.
 */
class RetainedCImpl(@JvmField val singletonCImpl: SingletonCImpl) :
    ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * There is one lifecycle per retained component, so every activity component built from it
     * shares it.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder =
        object : ActivityComponentBuilder {
            override fun activity(activity: Activity): ActivityComponentBuilder = this

            override fun build(): ActivityComponent = ActivityRetainedCImpl(singletonCImpl, this@RetainedCImpl)
        }
}
