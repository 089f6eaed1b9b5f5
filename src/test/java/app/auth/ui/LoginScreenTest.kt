/*
 * Runs whole logins through the form reached from the deep link. Each test checks where navigation
 * lands and what the repository, session manager and preferences hold afterwards. Guardians who
 * have not accepted the terms go to the terms screen, teachers of organization 12 go to streams,
 * and staff are refused after a welcome message. Failed sign-ins keep the user on the form with a
 * message. The last test emits a staff event and a navigation one after the other and expects both
 * to take effect.
 */
package app.auth.ui

import app.navigation.Destination
import com.branelor.app.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Event

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    private val s = AuthScreens()

    @Test
    fun guardianLogsInFromTheDeepLinkAndIsSentToTheTerms() {
        val ann = s.account("ann", "guardian")
        // Reading destination needs the activity that start sets, so it is read inside let, after
        // start has run.
        assertEquals(R.id.loginFragment, s.start().let { s.destination })
        s.logIn("ann", "pw-ann", rememberMe = true)

        assertEquals(R.id.terms_of_use_destination, s.destination)
        // The repository is expected to hold the signed-in user's object, the user's urn id and
        // the username.
        assertEquals(ann.user, s.repository.currentUser.value)
        assertEquals(ann.user.urnUserId, s.repository.currentUserId.value)
        assertEquals("ann", s.repository.userId.value)
        // This login registers exactly one device for the user on the service.
        assertEquals(1, s.service.devices(ann.user.urnUserId).size)
        // The ward of the deep link is selected, with its classes.
        assertEquals(listOf("Art"), s.sessionManager.classes.value)
        // With rememberMe checked, the flag and the username are both stored in preferences.
        assertTrue(s.repository.preferences.getBoolean("remember_me", false))
        assertEquals("ann", s.repository.preferences.getString("remembered_email", ""))
    }

    @Test
    fun teacherOfTheOrganizationGoesToStreams() {
        s.account("tom", "teacher", termsAccepted = true)
        s.start()
        // Stored before logging in, because without this preference the translations picker comes
        // up after login, as LanguageOnboardingTest shows.
        s.repository.preferences.putBoolean("key_language_preference", true)
        s.logIn("tom", "pw-tom")

        assertEquals(R.id.streamsFragment, s.destination)
        // Back does not show the login form again.
        s.activity.onBackPressedDispatcher.onBackPressed()
        s.idle()
        assertEquals(R.id.streamsFragment, s.destination)
        assertEquals(12L, s.repository.organizationId.value)
        assertTrue(s.repository.loginCompleted.value)
        // rememberMe defaults to false here, so remember_me reads false even with true as the
        // default.
        assertFalse(s.repository.preferences.getBoolean("remember_me", true))
    }

    @Test
    fun staffIsRefusedAfterTheWelcome() {
        s.account("bob", "staff")
        s.start()
        // A remembered email is stored first; the refused staff login is expected to remove it, so
        // the read falls back to its default.
        s.repository.preferences.putString("remembered_email", "kept")
        val login = s.logIn("bob", "pw-bob")

        assertEquals(R.id.loginFragment, s.destination)
        assertEquals("Welcome, Bob", login.binding!!.messageText.text.toString())
        assertTrue("Staff accounts cannot sign in" in s.textsOnScreen())
        // After a refusal the button is enabled again, and neither a user id nor a token is kept.
        assertTrue(login.binding!!.loginButton.isEnabled)
        assertNull(s.repository.currentUserId.value)
        assertEquals("", s.repository.accessToken)
        assertEquals("none", s.repository.preferences.getString("remembered_email", "none"))
    }

    @Test
    fun signInFailuresShowTheirMessageOnTheScreen() {
        s.account("ann", "guardian")
        val login = s.start()
        val message = { login.binding!!.messageText.text.toString() }

        s.logIn("ann", "wrong")
        assertEquals("Wrong username or password", message())
        // A blank username gets the network message instead of the credentials message.
        s.logIn(" ", "pw")
        assertEquals("Network error, try again", message())
        // 401 without a password counts as done, then the pending login is given up.
        s.logIn("nobody", "")
        assertEquals("Sign-in failed", message())
        // loginSucceeded is true while isLoading is off and navigation stays on the form.
        assertTrue(login.viewModel.loginSucceeded.value!!)
        assertFalse(login.viewModel.isLoading.value!!)
        assertEquals(R.id.loginFragment, s.destination)
        assertNull(s.repository.currentUserId.value)
    }

    @Test
    fun screenEventsAreHandledInOrder() {
        val login = s.start()
        // A message, then a navigation: the message is shown before the screen is left.
        login.viewModel.staffLoginEvents.tryEmit(Event(Any()))
        // The staff event and this navigation are queued together; only the idle below runs them.
        s.sessionManager.navigate(Destination.NOTIFICATIONS_CENTER)
        s.idle()

        assertTrue("Staff accounts cannot sign in" in s.textsOnScreen())
        assertEquals(R.id.notificationsFragment, s.destination)
    }
}
