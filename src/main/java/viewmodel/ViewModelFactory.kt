/*
 * Creates Android view models in one of two modes, chosen by kind. With kind 0, source is a
 * view-model component builder: each create call builds a fresh ViewModelCImpl around a new
 * retained lifecycle and the saved-state handle taken from the extras. It then maps class names to
 * that component's providers and produces the requested view model, either from its provider or
 * from the creation callback in the extras. With any other kind, source is a Context, and create
 * builds a new retained component from the application's singleton component and wraps it in
 * RetainedComponentViewModel. Only the overload of create that takes CreationExtras returns a view
 * model.
 */
package viewmodel

import app.di.RetainedCImpl
import app.di.SingletonCImpl
import app.di.ViewModelCImpl

import common.CommonModule

import builder.ViewModelComponentBuilderImpl

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import app.helpers.SectionsMapper
import sections.SectionsModule

import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint as ActivityRetainedComponentBuilderEntryPoint

import com.branelor.app.main.activity.PushNotificationMapper

import core.CoreModule

import data.DataModule
import domain.DomainModule
import dagger.hilt.EntryPoints
import factories.ViewModelFactoryEntryPoint
import javax.inject.Provider
import settings.SettingsMapper
import shared.SharedModule

import java.io.Closeable

import collect.MapBuilder
import collect.ReadOnlyMap

/**
 * kind 0 needs source to be a ViewModelComponentBuilderImpl, and every other kind needs a Context;
 * a source of the wrong type fails with ClassCastException inside create.
 */
class ViewModelFactory(
    val kind: Int,
    val viewModelKeys: Any?,
    val source: Any?,
) : ViewModelProvider.Factory {
    /**
     * Both branches throw, so every caller must go through the two-argument overload with
     * CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> throw UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method.",
            )

            else -> throw UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method.",
            )
        }
    }

    /**
     * Nothing is cached in this factory: each call builds its component, provider map and
     * lifecycle holder again.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (kind) {
            0 -> {
                // This holder is tied to the new view model further down, so clearing the view
                // model dispatches onCleared to it.
                val holder = RetainedLifecycleImpl()
                // Source must be a ViewModelComponentBuilderImpl, or this cast throws
                // ClassCastException.
                val componentBuilder = source as ViewModelComponentBuilderImpl
                // androidx reads the saved-state registry owner and the view-model store owner
                // from the extras, and throws IllegalArgumentException if either is missing,
                // before any component is built.
                val savedStateHandle = extras.createSavedStateHandle()
                // The builder is changed in place, so each creation overwrites the handle and
                // lifecycle left there by the previous one.
                componentBuilder.savedStateHandle = savedStateHandle
                componentBuilder.viewModelLifecycle = holder

                // Both builder components are cast to their concrete classes, so a builder holding
                // other implementations fails here; the component gets the same savedStateHandle
                // instance that was just stored on the builder.
                val viewModelComponent = ViewModelCImpl(
                    componentBuilder.singletonCImpl as SingletonCImpl,
                    componentBuilder.activityRetainedCImpl as RetainedCImpl,
                    SectionsMapper(),
                    DataModule(),
                    PushNotificationMapper(),
                    SectionsModule(),
                    DomainModule(),
                    DomainModule(),
                    DataModule(),
                    CoreModule(11),
                    DomainModule(),
                    CommonModule(15),
                    CoreModule(17),
                    CoreModule(23),
                    CommonModule(28),
                    SectionsModule(),
                    SectionsModule(),
                    SettingsMapper(12),
                    SharedModule(16),
                    savedStateHandle,
                )

                // The next line casts this entry point back to ViewModelCImpl to reach its
                // provider fields, which works only when the object returned here is that
                // component.
                val entryPoint = EntryPoints.get(viewModelComponent, ViewModelFactoryEntryPoint::class.java)

                val lifecycle1 = entryPoint as ViewModelCImpl
                // View model providers keyed by view model class name
                // The size 56 equals the number of put calls below; change both together when
                // adding or removing a view model.
                val builder = MapBuilder(56)
                // Keys are compared with Class.getName, so they must match the binary class name
                // exactly; for example, a request for app.main.StartupViewModel finds
                // startupViewModelProvider, while a key left unchanged after a class rename leads
                // to the "none was found" error below.
                builder.put("Ta.h", lifecycle1.taHProvider)
                builder.put("J9.c", lifecycle1.j9CProvider)
                builder.put("z7.l", lifecycle1.z7LProvider)
                builder.put("S4.a", lifecycle1.s4AProvider)
                builder.put("S4.K", lifecycle1.s4KProvider)
                builder.put("ea.s", lifecycle1.eaSProvider)
                builder.put("sa.i", lifecycle1.saIProvider)
                builder.put("g6.r", lifecycle1.g6RProvider)
                builder.put("I7.n", lifecycle1.i7NProvider)
                builder.put("J9.j", lifecycle1.j9JProvider)
                builder.put("Q7.k", lifecycle1.q7KProvider)
                builder.put("p7.f", lifecycle1.p7FProvider)
                builder.put("p7.q", lifecycle1.p7QProvider)
                builder.put("p7.T", lifecycle1.p7TProvider)
                builder.put("l8.l", lifecycle1.l8LProvider)
                builder.put("a8.k", lifecycle1.a8KProvider)
                builder.put("l8.V", lifecycle1.l8VProvider)
                builder.put("w8.l", lifecycle1.w8LProvider)
                builder.put("i8.r", lifecycle1.i8RProvider)
                builder.put("F8.q", lifecycle1.f8QProvider)
                builder.put("X6.w", lifecycle1.x6WProvider)
                builder.put("Z4.o", lifecycle1.z4OProvider)
                builder.put("N8.j", lifecycle1.n8JProvider)
                builder.put("Z4.Z", lifecycle1.z4ZProvider)
                builder.put("app.main.StartupViewModel", lifecycle1.startupViewModelProvider)
                builder.put("Q5.v", lifecycle1.q5VProvider)
                builder.put("J9.n", lifecycle1.j9NProvider)
                builder.put("T5.v", lifecycle1.t5VProvider)
                builder.put("W5.h", lifecycle1.w5HProvider)
                builder.put("Q5.W", lifecycle1.q5WProvider)
                builder.put("Q5.i1", lifecycle1.q5I1Provider)
                builder.put("Y8.n", lifecycle1.y8NProvider)
                builder.put("W9.r", lifecycle1.w9RProvider)
                builder.put("g9.i", lifecycle1.g9IProvider)
                builder.put("J9.K", lifecycle1.j9KProvider)
                builder.put("z9.G", lifecycle1.z9GProvider)
                builder.put("R6.J", lifecycle1.r6JProvider)
                builder.put("O6.w", lifecycle1.o6WProvider)
                builder.put("d6.Y", lifecycle1.d6YProvider)
                builder.put("t9.m", lifecycle1.t9MProvider)
                builder.put("R8.v", lifecycle1.r8VProvider)
                builder.put("J9.p0", lifecycle1.j9P0Provider)
                builder.put("u6.E", lifecycle1.u6EProvider)
                builder.put("R9.q", lifecycle1.r9QProvider)
                builder.put("Ra.y", lifecycle1.raYProvider)
                builder.put("eb.s", lifecycle1.ebSProvider)
                builder.put("eb.Q", lifecycle1.ebQProvider)
                builder.put("Z4.s0", lifecycle1.z4S0Provider)
                builder.put("a6.u", lifecycle1.a6UProvider)
                builder.put("J9.y0", lifecycle1.j9Y0Provider)
                builder.put("Z4.K0", lifecycle1.z4K0Provider)
                builder.put("J6.n", lifecycle1.j6NProvider)
                builder.put("shared.NotificationsViewModel", lifecycle1.notificationsViewModelProvider)
                builder.put("app.auth.ui.LoginViewModel", lifecycle1.loginViewModelProvider)
                builder.put("app.auth.ui.TermsOfUseViewModel", lifecycle1.termsOfUseViewModelProvider)
                builder.put("app.auth.ui.TranslationsOnboardingViewModel", lifecycle1.translationsOnboardingViewModelProvider)
                // The map is built again on each call, so its providers always come from the
                // component created just above.
                val viewModels = builder.build()
                val modelClassName = modelClass.name

                // A class with no entry leaves creator null, which is an error below unless an
                // assisted factory exists for it.
                val creator = viewModels[modelClassName] as Provider<*>?

                val creationCallback = extras[HiltViewModelFactory.CREATION_CALLBACK_KEY] as ((Any?) -> Any?)?

                val assistedFactory = ReadOnlyMap.EMPTY[modelClass]
                // Exactly one way of creating the view model must apply: the provider when there
                // is no assisted factory, or the creation callback when there is one; each
                // mismatch throws before anything is created.
                val viewModel: ViewModel
                if (assistedFactory == null) {
                    // Without an assisted factory there is nothing to pass to a callback, so the
                    // mere presence of a callback is an error.
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class $modelClass does not have an assisted factory specified in @HiltViewModel.",
                        )
                    }
                    if (creator == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class $modelClass to be available in the multi-binding of " +
                                "@HiltViewModelMap but none was found.",
                        )
                    }
                    // A provider that yields something other than a ViewModel makes this cast
                    // throw ClassCastException.
                    viewModel = creator.get() as ViewModel
                } else {
                    // A class found in both the provider map and the assisted map throws
                    // AssertionError.
                    if (creator != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class $modelClass in both the multi-bindings of " +
                                "@HiltViewModelMap and @HiltViewModelAssistedMap.",
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class $modelClass using @AssistedInject but no creation callback was provided in CreationExtras.",
                        )
                    }
                    // The callback gets the assisted factory and must return a ViewModel, or this
                    // cast throws ClassCastException.
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }

                // ViewModel closes its added closeables when it is cleared, so clearing this view
                // model calls dispatchOnCleared on the holder stored on the builder.
                viewModel.addCloseable(Closeable(holder::dispatchOnCleared))
                // This cast to T is unchecked; only the lookup by class name ties the result to
                // the requested class.
                return viewModel as T
            }

            else -> {
                // Every kind other than 0 lands here, and a source that is not a Context throws
                // ClassCastException.
                val context = source as Context
                val appContext = context.applicationContext
                // The entry point is looked up on the Application, not on the context that was
                // passed in.
                val application = Contexts.getApplication(appContext)
                val entryPoint = EntryPoints.get(
                    application,
                    ActivityRetainedComponentBuilderEntryPoint::class.java,
                )
                // The entry point must be a SingletonCImpl, or this cast throws
                // ClassCastException.
                val singletonComponent = (entryPoint as SingletonCImpl).singletonComponent
                // A new retained component is built from the singleton component on every call, so
                // each RetainedComponentViewModel holds its own.
                val retainedComponent = RetainedCImpl(singletonComponent)
                // modelClass is not checked here: this branch always builds a
                // RetainedComponentViewModel and keeps the given extras on it as they are.
                return RetainedComponentViewModel(retainedComponent, extras) as T
            }
        }
    }
}

/**
 * Keeps an activity's retained component, with the creation extras it was made with, for as long as
 * the activity's view models live.
 */
class RetainedComponentViewModel(
    val component: RetainedCImpl,
    val extras: CreationExtras,
) : ViewModel()
