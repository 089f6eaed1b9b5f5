/*
 * Builds the app's injected objects on demand: get picks a builder by scope, and that builder
 * picks a branch by id and constructs a new object each call. Builders fetch their dependencies
 * through singletonCImpl's providers, such as branelorBackendProvider and authRepositoryProvider,
 * so a built object receives whatever instances those providers hand out. View model builds also
 * read the ViewModelCImpl passed as component. A scope other than 0, 1 or 2, or an id with no
 * branch, throws AssertionError carrying that number.
 */
package app.di

import analytics.Analytics
import analytics.UserTracker
import android.content.pm.ApplicationInfo
import app.auth.ui.LoginViewModel
import app.auth.ui.TermsOfUseViewModel
import app.auth.ui.TranslationsOnboardingViewModel
import app.main.StartupViewModel
import repository.AuthRepository
import backend.BranelorBackend
import badges.BadgesNotifier
import classes.ClassesRepository
import common.SharedPreferencesManager
import config.AppConfig
import currentschool.GetCurrentSchoolUseCase
import javax.inject.Provider
import notificationgroups.GetNotificationGroupsUseCase
import notifications.CreateNotificationDeviceUseCase
import notifications.GroupSubscriptionUseCase
import permissions.PermissionsManagerImpl
import preferences.GetSubscriptionsUseCase
import preferences.SetPreferredLanguageUseCase
import pushtoken.PushTokenManager
import repository.SessionManager
import repository.StudentsRepository
import schools.GetCurrentSectionUseCase
import schools.GetDefaultSchoolIdUseCase
import schools.GetSchoolsUseCase
import schools.InitOrganizationUseCase
import schools.SetCurrentSchoolUseCase
import schools.SetCurrentSectionUseCase
import scope.AppScope
import sections.SectionsMapper
import shared.NotificationsViewModel
import signin.SignInService
import tracking.EventTracker
import wards.SetCurrentWardUseCase

/**
 * Builds the binding that its scope and id name, anew on each get: scope 0 the activity
 * component's (the component is an [ActivityRetainedCImpl]), scope 1 the app-wide ones, scope 2
 * the view models (the component is a [ViewModelCImpl]). Scoped bindings are wrapped in DoubleCheck
 * by their owner.
 */
class SwitchingProvider<T>(
    private val singletonCImpl: SingletonCImpl,
    private val component: Any?,
    private val scope: Int,
    private val id: Int,
) : Provider<T> {

    /**
     * The cast to T is unchecked because T is erased, so a scope and id pair that builds the wrong
     * type fails only where the caller uses the value, as a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (scope) {
        0 -> activityBinding()
        1 -> singletonBinding()
        // For scope 2, component must be a ViewModelCImpl or this cast throws ClassCastException.
        2 -> viewModel(component as ViewModelCImpl)
        else -> throw AssertionError(scope)
    } as T

    private fun activityBinding(): Any = when (id) {
        // The new ViewModelCImpl takes the app component plus the retained component that the
        // ActivityRetainedCImpl holds, so component must be of that type here.
        0 -> ViewModelCImpl(singletonCImpl, (component as ActivityRetainedCImpl).activityRetainedCImpl)
        else -> throw AssertionError(id)
    }

    private fun singletonBinding(): Any {
        // Read once because ids 1 and 5 both need it.
        val application = singletonCImpl.application
        return when (id) {
            0 -> AppScope()
            // Debuggable is true when the FLAG_DEBUGGABLE bit is set in flags; any other bits are
            // ignored by the mask.
            1 -> AppConfig(
                application.packageName,
                application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
            )
            // The repository comes through authRepositoryProvider rather than a fresh build.
            2 -> SessionManager(authRepository())
            3 -> EventTracker()
            4 -> SharedPreferencesManager(singletonCImpl.sharedPreferences())
            5 -> application.packageName
            6 -> BranelorBackend()
            // All three dependencies come from the app component's providers.
            7 -> AuthRepository(
                singletonCImpl.signInServiceProvider.get() as SignInService,
                singletonCImpl.appPreferencesProvider.get() as SharedPreferencesManager,
                backend(),
            )
            8 -> ClassesRepository(backend(), authRepository())
            9 -> BadgesNotifier(singletonCImpl.classesRepositoryProvider.get() as ClassesRepository)
            10 -> PushTokenManager()
            11 -> PermissionsManagerImpl()
            12 -> SignInService()
            // Ids 13 and 14 have no branch and fall through to the AssertionError.
            15 -> StudentsRepository(authRepository())
            16 -> Analytics()
            17 -> UserTracker()
            else -> throw AssertionError(id)
        }
    }

    /**
     * Both helpers go through the app component's providers and cast the untyped result, so every
     * build shares whatever those providers return.
     */
    private fun backend() = singletonCImpl.branelorBackendProvider.get() as BranelorBackend

    private fun authRepository() = singletonCImpl.authRepositoryProvider.get() as AuthRepository

    private fun viewModel(viewModelCImpl: ViewModelCImpl): Any {
        return when (id) {
            0 -> {
                // Backend and repository are fetched once and passed to every use case below; the
                // use cases and SectionsMapper themselves are new on each get.
                val backend = backend()
                val auth = authRepository()
                val classes = singletonCImpl.classesRepositoryProvider.get() as ClassesRepository
                StartupViewModel(
                    auth,
                    classes,
                    singletonCImpl.appPreferencesProvider.get() as SharedPreferencesManager,
                    viewModelCImpl.settingsMapper,
                    singletonCImpl.badgesNotifierProvider.get() as BadgesNotifier,
                    InitOrganizationUseCase(backend, auth),
                    GetSchoolsUseCase(backend, auth),
                    GetSubscriptionsUseCase(backend, auth),
                    GetCurrentSchoolUseCase(backend, auth),
                    GetCurrentSectionUseCase(backend, auth),
                    GetNotificationGroupsUseCase(backend, auth),
                    GroupSubscriptionUseCase(backend, auth),
                    CreateNotificationDeviceUseCase(backend, auth),
                    SectionsMapper(),
                    SetCurrentWardUseCase(auth, classes),
                    SetPreferredLanguageUseCase(backend, auth),
                    SetCurrentSchoolUseCase(auth),
                    GetDefaultSchoolIdUseCase(backend, auth),
                    SetCurrentSectionUseCase(backend, auth),
                )
            }
            1 -> NotificationsViewModel(
                singletonCImpl.classesRepositoryProvider.get() as ClassesRepository,
                authRepository(),
            )
            // Takes the application itself as its first argument.
            2 -> LoginViewModel(
                singletonCImpl.application,
                authRepository(),
                singletonCImpl.studentsRepositoryProvider.get() as StudentsRepository,
                singletonCImpl.sessionManagerProvider.get() as SessionManager,
                singletonCImpl.analyticsProvider.get() as Analytics,
                singletonCImpl.userTrackerProvider.get() as UserTracker,
            )
            3 -> TermsOfUseViewModel(authRepository())
            4 -> TranslationsOnboardingViewModel(singletonCImpl.application, authRepository())
            else -> throw AssertionError(id)
        }
    }
}
