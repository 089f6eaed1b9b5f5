/*
 * Tests LoginResultHandler, LoginErrorHandler and the context response of the login screen's view
 * model directly, after start has shown the login screen. Each failing path is expected to throw
 * IllegalStateException, and failure returns its message, so each assertion pairs an error
 * response with the text it raises. The last test goes through the real form instead. It checks
 * that a teacher whose account belongs to organization 7 stays on the login screen with no user
 * set.
 */
package app.auth.ui

import com.branelor.app.main.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.ErrorResource
import resource.SuccessResource

/** The rules the login rests on, run on the LoginViewModel the login screen gets from the activity's factory. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {
    private val s = AuthScreens()

    /**
     * runBlocking inside assertThrows lets a suspending block be checked for the exception it
     * throws. The returned message may be null.
     */
    private fun failure(block: suspend () -> Unit): String? =
        assertThrows(IllegalStateException::class.java) { runBlocking { block() } }.message

    @Test
    fun signInResultCodes() {
        val vm = s.start().viewModel
        s.account("ann", "guardian")
        // The sign-in leaves a token behind; the 422 response is then expected to clear the stored
        // access token to empty.
        runBlocking { s.repository.signIn("ann", "pw-ann").collect() }

        assertEquals("Network error, try again", failure { LoginResultHandler(vm, "pw").handle(ErrorResource<Any>(code = 422)) })
        assertEquals("", s.repository.accessToken)
        assertEquals("Timeout", failure { LoginResultHandler(vm, "pw").handle(ErrorResource<Any>(code = 401)) })
        // With a null password, a 500 response raises the password message instead of a server
        // message.
        assertEquals("Password required", failure { LoginResultHandler(vm, null).handle(ErrorResource<Any>(code = 500)) })
        // A 403 response raises the body it carries as its message.
        assertEquals("Locked", failure { LoginResultHandler(vm, "pw").handle(ErrorResource<Any>(code = 403, body = "Locked")) })

        // Unlike the null password case, a 401 with this password raises nothing; loginSucceeded
        // is expected to be set once idle has run.
        runBlocking { LoginResultHandler(vm, "").handle(ErrorResource<Any>(code = 401)) }
        s.idle()
        assertTrue(vm.loginSucceeded.value!!)
        vm.message.value = "old"
        // A success clears any earlier message to empty.
        runBlocking { LoginResultHandler(vm, "pw").handle(SuccessResource(Unit)) }
        assertEquals("", vm.message.value)
    }

    @Test
    fun errorHandlerClearsOrLogsOutThenShowsTheError() {
        val vm = s.start().viewModel
        s.account("ann", "guardian")
        runBlocking { s.repository.signIn("ann", "pw-ann").collect() }
        val token = s.repository.accessToken

        // With true, the handler only shows the error, and the session stays signed in on the
        // service. With false, it also signs out, which is checked on a second, fresh token.
        runBlocking { LoginErrorHandler(vm, true).handleError(IllegalStateException("cleared")) }
        assertEquals("cleared", vm.message.value)
        assertTrue(s.service.isSignedIn(token))

        runBlocking { s.repository.signIn("ann", "pw-ann").collect() }
        val second = s.repository.accessToken
        runBlocking { LoginErrorHandler(vm, false).handleError(IllegalStateException("out")) }
        assertEquals("out", vm.message.value)
        assertTrue(!s.service.isSignedIn(second))
    }

    @Test
    fun contextErrorsRaiseTheStudentsMessage() {
        val vm = s.start().viewModel
        runBlocking { vm.onContextResponse(SuccessResource(listOf("Math"))) }
        // A successful context response raises nothing; an error response, here 404, raises the
        // students message.
        assertEquals("Students could not be loaded", failure { vm.onContextResponse(ErrorResource<List<String>>(code = 404)) })
    }

    @Test
    fun teacherOfAnotherOrganizationIsRefused() {
        s.account("tim", "teacher", organizationId = 7L)
        s.start()
        val login = s.logIn("tim", "pw-tim")

        assertEquals("Wrong organization", login.binding!!.messageText.text.toString())
        assertEquals(R.id.loginFragment, s.destination)
        assertNull(s.repository.currentUserId.value)
    }
}
