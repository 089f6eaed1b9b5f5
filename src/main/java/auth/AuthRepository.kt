package auth

import backend.BranelorBackend
import common.FixedValue
import common.StateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import organization.AliasUpdate
import organization.OrganizationDetails

/**
 * The signed-in user and what is current for them: organization, school, section and ward, and
 * the push device of this install.
 */
class AuthRepository(private val backend: BranelorBackend) {

    private val signedInUser = MutableStateFlow<String?>(null)

    /** Whether a user is signed in ([StateHolder.data]); the session is known once it emits. */
    val session: Flow<StateHolder> = signedInUser.map { StateHolder(FixedValue(it != null), true) }

    val currentUser: Flow<String?> = signedInUser

    val currentUserId: StateFlow<String?> = signedInUser

    private val _loggingOut = MutableStateFlow(false)
    val loggingOut: Flow<Boolean> = _loggingOut

    var pushProvider: String = ""

    val logoutDialogVisible = MutableStateFlow(false)

    /** The push device registered for this install, if any. */
    var deviceId: String? = null

    val organizationId = MutableStateFlow(0L)
    val currentSchoolId = MutableStateFlow<Long?>(null)
    val currentSectionId = MutableStateFlow<Long?>(null)
    val currentWardId = MutableStateFlow<String?>(null)

    /** The current organization's details, again after each change of organization. */
    val aliasUpdates: Flow<AliasUpdate> = organizationId
        .map { backend.organization(it) }
        .filterNotNull()
        .map { AliasUpdate(OrganizationDetails(it.alias)) }

    /** Signs in with an account the backend knows; others are refused. */
    fun signIn(userId: String, password: String): Boolean {
        if (!backend.signIn(userId, password)) return false
        organizationId.value = backend.organizationOf(userId) ?: 0L
        signedInUser.value = userId
        return true
    }

    /** Signs out and forgets what was current, unless a logout is already running. */
    fun logout(isLoggingOut: Boolean) {
        if (isLoggingOut) return
        _loggingOut.value = true
        signedInUser.value = null
        deviceId = null
        currentSchoolId.value = null
        currentSectionId.value = null
        currentWardId.value = null
        _loggingOut.value = false
    }

    /**
     * Makes a section current: [sectionId] when it is a real id, else the section at [position]
     * of the current school (its first one when there are fewer).
     */
    fun selectSection(sectionId: Long, position: Int) {
        if (sectionId >= 0) {
            currentSectionId.value = sectionId
            return
        }
        val school = backend.organization(organizationId.value)?.schools
            ?.firstOrNull { it.id == currentSchoolId.value } ?: return
        val section = school.sections.getOrNull(position) ?: school.sections.firstOrNull() ?: return
        currentSectionId.value = section.id
    }
}
