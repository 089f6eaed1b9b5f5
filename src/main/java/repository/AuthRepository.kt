package repository

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import backend.BranelorBackend
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import common.FixedValue
import common.SharedPreferencesManager
import common.StateHolder
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import models.CurrentUser
import models.LoginResponse
import organization.AliasUpdate
import organization.OrganizationDetails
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
    /**
     * Exact, case-sensitive match; the default empty role is never a guardian.
     */
    fun isGuardian(): Boolean = role == "guardian"
}

/**
 * The signed-in session: sign-in and sign-out, the current user, what is current for them
 * (organization, school, section and ward), the device registrations, the terms of use and the
 * app's preferences.
 */
class AuthRepository(
    val service: SignInService,
    @JvmField val preferences: SharedPreferencesManager,
    private val backend: BranelorBackend,
) {

    /**
     * Holds the defaults until a sign-in succeeds, and again after reset.
     */
    val authState = MutableStateFlow(AuthState())
    val currentUser = MutableStateFlow<CurrentUser?>(null)
    val urnUserId = MutableLiveData<String>()
    val userId = MutableLiveData<String>()
    val timeZone = MutableLiveData<String>()
    val services = MutableLiveData<List<String>>()
    val loginCompleted = MutableStateFlow(false)
    val onboardingEvent = MutableLiveData<Event<Boolean>>()
    val showLanguageSelection = MutableLiveData<Boolean>()
    val mainFlowStarts = MutableLiveData<Event<Bundle?>>()

    @JvmField
    val termsAcceptedEvent = MutableStateFlow<Event<Boolean>?>(null)

    /** The account that is logged in; null while signed out and until the login has finished. */
    private val signedInUser = MutableStateFlow<String?>(null)

    /** Whether a user is signed in ([StateHolder.data]); the session is known once it emits. */
    val session: Flow<StateHolder> = signedInUser.map { StateHolder(FixedValue(it != null), true) }

    /**
     * A read-only view of signedInUser, which only markLoggedIn sets and reset clears.
     */
    val currentUserId: StateFlow<String?> = signedInUser

    /**
     * True only while logout is running logOut.
     */
    private val _loggingOut = MutableStateFlow(false)
    val loggingOut: Flow<Boolean> = _loggingOut

    var pushProvider: String = ""

    val logoutDialogVisible = MutableStateFlow(false)

    /** The push device registered for this install, if any. */
    var deviceId: String? = null

    /** The current organization: the one the app was opened for, then the logged-in account's. */
    val organizationId = MutableStateFlow(0L)
    val currentSchoolId = MutableStateFlow<Long?>(null)
    val currentSectionId = MutableStateFlow<Long?>(null)
    val currentWardId = MutableStateFlow<String?>(null)

    /** The current organization's details, again after each change of organization. */
    val aliasUpdates: Flow<AliasUpdate> = organizationId
        .map { backend.organization(it) }
        .filterNotNull()
        .map { AliasUpdate(OrganizationDetails(it.alias)) }

    /**
     * Empty rather than null while signed out, so service calls then get an empty token.
     */
    val accessToken: String
        get() = authState.value.accessToken.orEmpty()

    fun accountId(): String = authState.value.accountId.orEmpty()

    /**
     * Emits loading, then the service's result. On success authState is set before the result is
     * emitted, so a collector of the result sees the new state.
     */
    fun signIn(username: String, password: String?): Flow<Resource<LoginResponse>> = flow {
        emit(LoadingResource())
        val result = service.signIn(username, password)
        if (result is SuccessResource) {
            val answer = result.data
            // needsOnboarding is the inverse of termsAccepted. The session's user is not set here;
            // markLoggedIn does that after the login's checks.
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

    /**
     * currentUser keeps its earlier value when the call fails.
     */
    fun fetchCurrentUser(): Resource<CurrentUser> =
        service.currentUser(accessToken).also { if (it is SuccessResource) currentUser.value = it.data }

    fun userUpdates(accountId: String): Flow<CurrentUser> = flow {
        // With no user from the service the flow completes without emitting.
        service.user(accountId)?.let { emit(it) }
    }

    fun registerDevice(): Resource<String> {
        // An empty stored id means none yet: the first call stores a random UUID under
        // "device_id", and later calls reuse it.
        val deviceId = preferences.getString("device_id", "").ifEmpty {
            UUID.randomUUID().toString().also { preferences.putString("device_id", it) }
        }
        return service.registerDevice(accessToken, deviceId)
    }

    /** The login has passed its checks: the account is now the session's user, its organization current. */
    fun markLoggedIn() {
        // The organization is set before the user, so session observers already see it. An account
        // without one keeps the current organization, e.g. 42 stays 42.
        organizationId.value = authState.value.organizationId ?: organizationId.value
        signedInUser.value = accountId()
    }

    fun completeLogin() {
        loginCompleted.value = true
    }

    fun startMainFlow(args: Bundle?) {
        // postValue, so this works from any thread; observers get the Event later, on the main
        // thread.
        mainFlowStarts.postValue(Event(args))
    }

    fun termsOfUse(): Flow<Resource<TermsOfUseDTO>> = flow {
        emit(LoadingResource())
        // Each collection calls the service again; nothing is cached.
        emit(service.termsOfUse(accessToken))
    }

    fun acceptTermsOfUse(): Flow<Resource<Boolean>> = flow {
        emit(LoadingResource())
        val result = service.acceptTermsOfUse(accessToken)
        // Only the onboarding flag changes; the rest of authState is kept.
        if (result is SuccessResource) authState.update { it.copy(needsOnboarding = false) }
        emit(result)
    }

    /** True while the session is still valid; an ended session is cleared. */
    fun refreshSession(): Boolean {
        // Checks with the service on every call; a failed check clears the session here only.
        if (service.isSignedIn(accessToken)) return true
        clearSession()
        return false
    }

    /** Forgets the signed-in state kept in memory. */
    fun reset() {
        // Leaves the organization and the current school, section and ward as they are;
        // clearSession clears all of them except the organization.
        authState.value = AuthState()
        currentUser.value = null
        signedInUser.value = null
        loginCompleted.value = false
    }

    /** Forgets the session here, and what was current for it, without telling the service. */
    fun clearSession() {
        reset()
        // postValue, so clearing works off the main thread; observers then see "" rather than
        // null.
        urnUserId.postValue("")
        userId.postValue("")
        deviceId = null
        currentSchoolId.value = null
        currentSectionId.value = null
        currentWardId.value = null
    }

    /** Ends the session at the service, then forgets it here. */
    fun logOut() {
        // The token is read before clearSession empties it; in the other order the service would
        // get an empty token.
        service.signOut(accessToken)
        clearSession()
    }

    /** Logs out, unless a logout is already running. */
    fun logout(isLoggingOut: Boolean) {
        // The flag comes from the caller; this method does not read _loggingOut itself.
        if (isLoggingOut) return
        _loggingOut.value = true
        logOut()
        _loggingOut.value = false
    }

    /**
     * Makes a section current: [sectionId] when it is a real id, else the section at [position]
     * of the current school (its first one when there are fewer).
     */
    fun selectSection(sectionId: Long, position: Int) {
        // Any negative id, e.g. -1, means choosing by position; 0 counts as a real id.
        if (sectionId >= 0) {
            currentSectionId.value = sectionId
            return
        }
        // Nothing changes when the organization or the current school is not found.
        val school = backend.organization(organizationId.value)?.schools
            ?.firstOrNull { it.id == currentSchoolId.value } ?: return
        // With 3 sections, position 5 selects the first; a school with no sections changes
        // nothing.
        val section = school.sections.getOrNull(position) ?: school.sections.firstOrNull() ?: return
        currentSectionId.value = section.id
    }
}
