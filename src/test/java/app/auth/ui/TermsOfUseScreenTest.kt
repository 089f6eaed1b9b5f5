/*
 * Tests the terms of use screen that a guardian reaches right after logging in. The @Before step
 * registers the account, sets the terms text on the service, starts the app and logs in, leaving
 * the TermsOfUseFragment in terms. The accept button is enabled only with the box checked and
 * non-empty terms text. Accepting stores the preference, marks the account as accepted and
 * navigates on. A session ended on the service sends the user back to a single login screen
 * instead.
 */
package app.auth.ui

import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.app.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The terms screen as a guardian who has not accepted them reaches it, right after logging in. */
@RunWith(RobolectricTestRunner::class)
class TermsOfUseScreenTest {
    private val s = AuthScreens()
    private lateinit var ann: signin.SignInService.Account
    private lateinit var terms: TermsOfUseFragment

    @Before
    fun reachTheTerms() {
        ann = s.account("ann", "guardian")
        s.service.termsOfUse = "Be kind."
        s.start()
        // Set to true before login, so the first test can show that reaching the terms screen
        // resets the preference to false.
        s.repository.preferences.putBoolean("accept_terms_of_use", true)
        s.logIn("ann", "pw-ann")
        terms = s.screen as TermsOfUseFragment
    }

    @Test
    fun termsAreShownAcceptedAndLeft() {
        assertEquals("Be kind.", terms.binding!!.termsText.text.toString())
        assertFalse(s.repository.preferences.getBoolean("accept_terms_of_use", true))
        assertFalse(terms.binding!!.acceptButton.isEnabled)

        terms.binding!!.termsCheckbox.performClick()
        s.idle()
        assertTrue(terms.binding!!.acceptButton.isEnabled)
        terms.binding!!.acceptButton.performClick()
        s.idle()

        assertTrue(s.repository.preferences.getBoolean("accept_terms_of_use", false))
        // The acceptance reaches the account object held by the service.
        assertTrue(ann.termsAccepted)
        // Back to the login screen, which goes on to the guardian's home.
        assertEquals(R.id.notificationsFragment, s.destination)
    }

    @Test
    fun acceptButtonNeedsTheBoxCheckedAndTheTermsLoaded() {
        val button = terms.binding!!.acceptButton
        // Writes both view model fields, idles so the binding updates, and returns whether the
        // button is then enabled.
        val set = { checked: Boolean, text: String ->
            terms.viewModel.termsChecked.value = checked
            terms.viewModel.termsText.value = text
            s.idle()
            button.isEnabled
        }
        assertFalse(set(false, "Be kind."))
        assertTrue(set(true, "Be kind."))
        // A checked box alone is not enough once the terms text is empty; new, non-empty text
        // enables the button again.
        assertFalse(set(true, ""))
        assertTrue(set(true, "New terms"))
    }

    @Test
    fun anEndedSessionSendsTheUserBackToLogin() {
        // Ends the session on the service only. The accept that follows is expected to fail, clear
        // the token and leave the preference unset.
        s.service.signOut(s.repository.accessToken)
        terms.binding!!.termsCheckbox.performClick()
        terms.binding!!.acceptButton.performClick()
        s.idle()

        assertFalse(s.repository.preferences.getBoolean("accept_terms_of_use", false))
        assertEquals("", s.repository.accessToken)
        // One login screen, with the terms screen popped.
        assertEquals(R.id.loginFragment, s.destination)
        // The login screen has no back stack entry below it, so the terms screen was popped and
        // not kept underneath.
        assertNull(s.activity.navController.previousBackStackEntry)
    }
}
