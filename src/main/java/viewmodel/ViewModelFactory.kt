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

class ViewModelFactory(
    val kind: Int,
    val viewModelKeys: Any?,
    val source: Any?,
) : ViewModelProvider.Factory {
    /**
     * Both branches throw whatever kind is, so callers must use the overload that takes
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

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Kind 0 builds a new view model component on each call; any other kind expects source to
        // be a Context.
        when (kind) {
            0 -> {
                // The component gets this holder as its view model lifecycle, and it is cleared
                // when the view model closes, below.
                val holder = RetainedLifecycleImpl()
                // Source must be a ViewModelComponentBuilderImpl, or this cast throws
                // ClassCastException.
                val componentBuilder = source as ViewModelComponentBuilderImpl
                val savedStateHandle = extras.createSavedStateHandle()
                // Set both fields before building the component, which reads the singleton and
                // retained components from this same builder.
                componentBuilder.savedStateHandle = savedStateHandle
                componentBuilder.viewModelLifecycle = holder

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

                val entryPoint = EntryPoints.get(viewModelComponent, ViewModelFactoryEntryPoint::class.java)

                // The looked-up entry point is cast back to the component type, so the lookup must
                // return the component itself.
                val providers = entryPoint as ViewModelCImpl
                // View model providers keyed by view model class name
                // The size 56 equals the number of put calls below; change both together when
                // adding or removing a view model.
                val builder = MapBuilder(56)
                // Keys must match modelClass.name exactly, or the lookup below finds no provider
                // and throws "none was found".
                builder.put("Ta.h", providers.taHProvider)
                builder.put("J9.c", providers.j9CProvider)
                builder.put("z7.l", providers.z7LProvider)
                builder.put("S4.a", providers.s4AProvider)
                builder.put("S4.K", providers.s4KProvider)
                builder.put("ea.s", providers.eaSProvider)
                builder.put("sa.i", providers.saIProvider)
                builder.put("g6.r", providers.g6RProvider)
                builder.put("I7.n", providers.i7NProvider)
                builder.put("J9.j", providers.j9JProvider)
                builder.put("Q7.k", providers.q7KProvider)
                builder.put("p7.f", providers.p7FProvider)
                builder.put("p7.q", providers.p7QProvider)
                builder.put("p7.T", providers.p7TProvider)
                builder.put("l8.l", providers.l8LProvider)
                builder.put("a8.k", providers.a8KProvider)
                builder.put("l8.V", providers.l8VProvider)
                builder.put("w8.l", providers.w8LProvider)
                builder.put("i8.r", providers.i8RProvider)
                builder.put("F8.q", providers.f8QProvider)
                builder.put("X6.w", providers.x6WProvider)
                builder.put("Z4.o", providers.z4OProvider)
                builder.put("N8.j", providers.n8JProvider)
                builder.put("Z4.Z", providers.z4ZProvider)
                builder.put("app.main.StartupViewModel", providers.startupViewModelProvider)
                builder.put("Q5.v", providers.q5VProvider)
                builder.put("J9.n", providers.j9NProvider)
                builder.put("T5.v", providers.t5VProvider)
                builder.put("W5.h", providers.w5HProvider)
                builder.put("Q5.W", providers.q5WProvider)
                builder.put("Q5.i1", providers.q5I1Provider)
                builder.put("Y8.n", providers.y8NProvider)
                builder.put("W9.r", providers.w9RProvider)
                builder.put("g9.i", providers.g9IProvider)
                builder.put("J9.K", providers.j9KProvider)
                builder.put("z9.G", providers.z9GProvider)
                builder.put("R6.J", providers.r6JProvider)
                builder.put("O6.w", providers.o6WProvider)
                builder.put("d6.Y", providers.d6YProvider)
                builder.put("t9.m", providers.t9MProvider)
                builder.put("R8.v", providers.r8VProvider)
                builder.put("J9.p0", providers.j9P0Provider)
                builder.put("u6.E", providers.u6EProvider)
                builder.put("R9.q", providers.r9QProvider)
                builder.put("Ra.y", providers.raYProvider)
                builder.put("eb.s", providers.ebSProvider)
                builder.put("eb.Q", providers.ebQProvider)
                builder.put("Z4.s0", providers.z4S0Provider)
                builder.put("a6.u", providers.a6UProvider)
                builder.put("J9.y0", providers.j9Y0Provider)
                builder.put("Z4.K0", providers.z4K0Provider)
                builder.put("J6.n", providers.j6NProvider)
                builder.put("shared.NotificationsViewModel", providers.notificationsViewModelProvider)
                builder.put("app.auth.ui.LoginViewModel", providers.loginViewModelProvider)
                builder.put("app.auth.ui.TermsOfUseViewModel", providers.termsOfUseViewModelProvider)
                builder.put("app.auth.ui.TranslationsOnboardingViewModel", providers.translationsOnboardingViewModelProvider)
                val viewModels = builder.build()
                val modelClassName = modelClass.name

                // Null when the class name is not one of the keys above.
                val creator = viewModels[modelClassName] as Provider<*>?

                val creationCallback = extras[HiltViewModelFactory.CREATION_CALLBACK_KEY] as ((Any?) -> Any?)?

                // Null here selects the plain provider path; non-null selects the assisted path,
                // which needs a creation callback.
                val assistedFactory = ReadOnlyMap.EMPTY[modelClass]
                val viewModel: ViewModel
                // Without an assisted factory, a creation callback in the extras is an error, and
                // a provider must exist.
                if (assistedFactory == null) {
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
                    viewModel = creator.get() as ViewModel
                } else {
                    // A class registered in both maps is an AssertionError, not an
                    // IllegalStateException.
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
                    // The callback receives the assisted factory and must return the view model
                    // instance.
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }

                // Closing the view model clears the holder, which ends the component lifecycle
                // tied to it.
                viewModel.addCloseable(Closeable(holder::dispatchOnCleared))
                // Unchecked cast: a provider registered under the wrong class name only fails
                // where the caller uses the result.
                return viewModel as T
            }

            else -> {
                // For non-zero kinds, source must be a Context, or this cast throws.
                val context = source as Context
                val appContext = context.applicationContext
                val application = Contexts.getApplication(appContext)
                val entryPoint = EntryPoints.get(
                    application,
                    ActivityRetainedComponentBuilderEntryPoint::class.java,
                )
                // The entry point must be a SingletonCImpl, or this cast throws
                // ClassCastException.
                val singletonComponent = (entryPoint as SingletonCImpl).singletonComponent
                val retainedComponent = RetainedCImpl(singletonComponent)
                // modelClass is never read in this branch, so nothing checks that the result is
                // really a T.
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
