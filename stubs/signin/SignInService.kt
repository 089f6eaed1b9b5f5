/*
 * Stand-in for the app's sign-in and account backend (sign-in, current user, students and their
 * classes, device registration, terms of use), which is not part of this project. It runs in the
 * process, answers from the accounts it is given and refuses every other sign-in.
 */
package signin

import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import java.util.UUID
import models.CurrentUser
import models.LoginResponse
import models.Student
import resource.ErrorResource
import resource.Resource
import resource.SuccessResource

class SignInService(var termsOfUse: String = "") {

    /** One account the service knows; [classes] maps a student id (null: the account itself) to class names. */
    class Account(
        val username: String,
        val password: String,
        val role: String,
        val organizationId: Long?,
        val user: CurrentUser,
        val languageTag: String = "en",
        var termsAccepted: Boolean = false,
        val students: List<Student> = emptyList(),
        val classes: Map<String?, List<String>> = emptyMap(),
    )

    private val accounts = mutableMapOf<String, Account>()
    private val sessions = mutableMapOf<String, Account>()
    private val devices = mutableMapOf<String, MutableSet<String>>()

    fun addAccount(account: Account) {
        accounts[account.username.lowercase()] = account
    }

    /** 422 for a blank username, 401 for an unknown account or a wrong or missing password (with a body when one was given). */
    fun signIn(username: String, password: String?): Resource<LoginResponse> {
        if (username.isBlank()) return ErrorResource(code = 422)
        val account = accounts[username.trim().lowercase()]
        if (account == null || password.isNullOrEmpty() || account.password != password) {
            return ErrorResource(code = 401, body = if (password.isNullOrEmpty()) null else "Wrong username or password")
        }
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        return SuccessResource(
            LoginResponse(token, account.user.urnUserId, account.role, account.organizationId, account.languageTag, account.termsAccepted)
        )
    }

    fun signOut(token: String) {
        sessions.remove(token)
    }

    fun isSignedIn(token: String): Boolean = token in sessions

    fun currentUser(token: String): Resource<CurrentUser> =
        sessions[token]?.let { SuccessResource(it.user) } ?: ErrorResource(code = 401)

    fun user(accountId: String): CurrentUser? = accounts.values.firstOrNull { it.user.urnUserId == accountId }?.user

    fun students(token: String): Resource<List<Student>> =
        sessions[token]?.let { SuccessResource(it.students) } ?: ErrorResource(code = 401)

    /** The classes of one of the account's students, or of the account itself when [studentId] is null. */
    fun classes(token: String, studentId: String?): Resource<List<String>> {
        val account = sessions[token] ?: return ErrorResource(code = 401)
        if (studentId != null && account.students.none { it.id == studentId }) return ErrorResource(code = 404)
        return SuccessResource(account.classes[studentId].orEmpty())
    }

    fun registerDevice(token: String, deviceId: String): Resource<String> {
        val account = sessions[token] ?: return ErrorResource(code = 401)
        devices.getOrPut(account.user.urnUserId) { mutableSetOf() }.add(deviceId)
        return SuccessResource(deviceId)
    }

    fun devices(accountId: String): Set<String> = devices[accountId].orEmpty()

    fun termsOfUse(token: String): Resource<TermsOfUseDTO> =
        if (token in sessions) SuccessResource(TermsOfUseDTO(termsOfUse)) else ErrorResource(code = 401)

    fun acceptTermsOfUse(token: String): Resource<Boolean> {
        val account = sessions[token] ?: return ErrorResource(code = 401)
        account.termsAccepted = true
        return SuccessResource(true)
    }
}
