package repository

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import models.CurrentUser
import models.LoginResponse
import resource.Event
import resource.LoadingResource
import resource.Resource
import resource.SuccessResource
import signin.SignInService

/** Who is signed in, as the sign-in answered it. */
data class AuthState(
    val role: String = "",
    val organizationId: Long? = null,
    val locale: Locale = Locale.getDefault(),
    val needsOnboarding: Boolean = false,
    val accessToken: String? = null,
    val accountId: String? = null,
) {
    fun isGuardian(): Boolean = role == "guardian"
}

/**
 * The signed-in session: sign-in and sign-out, the current user, the selected organization, the
 * device registration, the terms of use and the app's preferences.
 */
class AuthRepository(val service: SignInService, @JvmField val preferences: PreferencesManager) {

    val authState = MutableStateFlow(AuthState())
    val currentUser = MutableStateFlow<CurrentUser?>(null)
    val urnUserId = MutableLiveData<String>()
    val userId = MutableLiveData<String>()
    val timeZone = MutableLiveData<String>()
    val services = MutableLiveData<List<String>>()
    val isLoggedIn = MutableStateFlow(false)
    val loginCompleted = MutableStateFlow(false)
    val onboardingEvent = MutableLiveData<Event<Boolean>>()
    val showLanguageSelection = MutableLiveData<Boolean>()
    val mainFlowStarts = MutableLiveData<Event<Bundle?>>()

    @JvmField
    val termsAcceptedEvent = MutableStateFlow<Event<Boolean>?>(null)

    /** The organization the app was opened for, kept across starts. */
    var selectedOrganizationId: Long?
        get() = preferences.getString("selected_organization_id", "").toLongOrNull()
        set(value) = preferences.putString("selected_organization_id", value?.toString() ?: "")

    val accessToken: String
        get() = authState.value.accessToken.orEmpty()

    fun accountId(): String = authState.value.accountId.orEmpty()

    fun signIn(username: String, password: String?): Flow<Resource<LoginResponse>> = flow {
        emit(LoadingResource())
        val result = service.signIn(username, password)
        if (result is SuccessResource) {
            val answer = result.data
            authState.value = AuthState(
                answer.role,
                answer.organizationId,
                Locale.forLanguageTag(answer.languageTag),
                !answer.termsAccepted,
                answer.accessToken,
                answer.accountId,
            )
        }
        emit(result)
    }

    fun fetchCurrentUser(): Resource<CurrentUser> =
        service.currentUser(accessToken).also { if (it is SuccessResource) currentUser.value = it.data }

    fun userUpdates(accountId: String): Flow<CurrentUser> = flow {
        service.user(accountId)?.let { emit(it) }
    }

    fun registerDevice(): Resource<String> {
        val deviceId = preferences.getString("device_id", "").ifEmpty {
            UUID.randomUUID().toString().also { preferences.putString("device_id", it) }
        }
        return service.registerDevice(accessToken, deviceId)
    }

    fun markLoggedIn() {
        isLoggedIn.value = true
    }

    fun completeLogin() {
        loginCompleted.value = true
    }

    fun startMainFlow(args: Bundle?) {
        mainFlowStarts.postValue(Event(args))
    }

    fun termsOfUse(): Flow<Resource<TermsOfUseDTO>> = flow {
        emit(LoadingResource())
        emit(service.termsOfUse(accessToken))
    }

    fun acceptTermsOfUse(): Flow<Resource<Boolean>> = flow {
        emit(LoadingResource())
        val result = service.acceptTermsOfUse(accessToken)
        if (result is SuccessResource) authState.update { it.copy(needsOnboarding = false) }
        emit(result)
    }

    /** True while the session is still valid; an ended session is cleared. */
    fun refreshSession(): Boolean {
        if (service.isSignedIn(accessToken)) return true
        clearSession()
        return false
    }

    /** Forgets the signed-in state kept in memory. */
    fun reset() {
        authState.value = AuthState()
        currentUser.value = null
        isLoggedIn.value = false
        loginCompleted.value = false
    }

    /** Forgets the session here without telling the service. */
    fun clearSession() {
        reset()
        urnUserId.postValue("")
        userId.postValue("")
    }

    /** Ends the session at the service, then forgets it here. */
    fun logOut() {
        service.signOut(accessToken)
        clearSession()
    }
}
