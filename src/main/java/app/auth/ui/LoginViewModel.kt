/*
 * Drives the login screen. login signs in through AuthRepository and passes each Resource in turn
 * to a result handler, a pending-message collector and a success handler, all in viewModelScope.
 * The screen observes isLoading, message, userName and rememberMe. uiEvents merges navigation from
 * the session manager, the onboarding and terms-accepted events, and the staff refusal message.
 * handleLoginSuccess runs LoginFlow in the same scope.
 */
package app.auth.ui

import analytics.Analytics
import analytics.UserTracker
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.navigation.Destination
import events.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import models.CurrentUser
import models.LoginResponse
import repository.AuthRepository
import repository.DeviceRegistration
import repository.SessionManager
import repository.StudentsRepository
import repository.UseCase
import resource.Event
import resource.Resource

/** The login screen: signs in, then runs [LoginFlow] to set up the session and leave the screen. */
class LoginViewModel(
    @JvmField val appContext: Application,
    @JvmField val authRepository: AuthRepository,
    val studentsRepository: StudentsRepository,
    val sessionManager: SessionManager,
    val analytics: Analytics,
    val userTracker: UserTracker,
    val selectedStudentRepository: StudentsRepository = studentsRepository,
) : ViewModel() {

    /**
     * Each value emitted here reaches the screen as the staff refusal message in uiEvents; the one
     * extra buffer slot lets an emit go through without waiting while that slot is free.
     */
    val staffLoginEvents = MutableSharedFlow<Event<Any>>(extraBufferCapacity = 1)
    val isLoading = MutableStateFlow<Boolean?>(false)
    /**
     * Both are seeded from the preferences; an absent key gives the empty string and false.
     */
    val userName = MutableStateFlow<String?>(authRepository.preferences.getString("remembered_email", ""))
    val rememberMe = MutableStateFlow<Boolean?>(authRepository.preferences.getBoolean("remember_me", false))
    val message = MutableStateFlow<String?>(null)
    val loginSucceeded = MutableLiveData<Boolean>()

    val getCurrentUser = UseCase { authRepository.fetchCurrentUser() }
    val deviceRegistration = DeviceRegistration { authRepository.registerDevice() }
    val completeLogin = UseCase { authRepository.completeLogin() }

    val appPreferences get() = authRepository.preferences
    /**
     * Read on each access, so it follows the repository's current value and is null while the flow
     * holds null.
     */
    val organizationId: Long? get() = authRepository.organizationId.value

    /** The arguments the login screen was opened with, handed on to the main flow. */
    var startArgs: Bundle? = null

    /**
     * Cast once to a suspend function so onContextResponse can call it directly.
     */
    @Suppress("UNCHECKED_CAST")
    private val contextResponseCollector = ErrorThrowingCollector(this, null) as suspend (Resource<*>) -> Unit

    /** Navigation asked for by the session, the terms screen when onboarding is due, and the staff refusal. */
    val uiEvents: Flow<UiEvent> = merge(
        sessionManager.destinations.map { UiEvent.Navigate(it) },
        authRepository.onboardingEvent.asFlow()
            .mapNotNull { it.getContentIfNotHandled() }
            .filter { it }
            .map { UiEvent.Navigate(Destination.TERMS_OF_USE) },
        authRepository.termsAcceptedEvent.filterNotNull()
            .mapNotNull { it.getContentIfNotHandled() }
            .filter { it }
            .map { UiEvent.Navigate(homeDestination()) },
        staffLoginEvents.map { UiEvent.ShowMessage(getString(R.string.staff_login_refused)) },
    )

    /**
     * Strings are resolved through the application context passed in.
     */
    fun getString(id: Int): String = appContext.getString(id)

    fun setMessage(text: String) {
        message.value = text
    }

    /**
     * Works like setMessage, but can also end the loading state; with stopLoading false, isLoading
     * keeps its value.
     */
    fun showError(text: String, stopLoading: Boolean) {
        message.value = text
        if (stopLoading) {
            isLoading.value = false
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun login(username: String, password: String?) {
        // The name is stored and isLoading raised before the sign-in request starts.
        userName.value = username
        isLoading.value = true
        // The handlers run in this order for each Resource the sign-in emits. An exception from
        // the flow or from any handler skips the rest, goes to LoginErrorHandler, and ends the
        // collection. password may be null and is passed to the result handler as is.
        authRepository.signIn(username, password)
            .onEach { LoginResultHandler(this, password).handle(it) }
            .onEach(PendingMessageCollector(this, username, null) as suspend (Resource<LoginResponse>) -> Unit)
            .onEach { LoginSuccessHandler(this).handle(it) }
            .catch { LoginErrorHandler(this@LoginViewModel, false).handleError(it) }
            .launchIn(viewModelScope)
    }

    fun handleLoginSuccess(username: String) {
        // LoginFlow runs in viewModelScope, so clearing the view model cancels it.
        viewModelScope.launch { LoginFlow(this@LoginViewModel, username).run() }
    }

    /** An error loading a student's or the account's context ends the login with a message. */
    suspend fun onContextResponse(response: Resource<*>) = contextResponseCollector(response)

    /**
     * Publishes the user through the repository's currentUser instead of holding it here.
     */
    fun onAccountUpdate(user: CurrentUser) {
        authRepository.currentUser.value = user
    }

    /**
     * Guardians go to the notifications center and every other auth state goes to streams;
     * uiEvents uses this when a terms-accepted event arrives.
     */
    private fun homeDestination(): Destination =
        if (authRepository.authState.value.isGuardian()) Destination.NOTIFICATIONS_CENTER else Destination.STREAMS
}
