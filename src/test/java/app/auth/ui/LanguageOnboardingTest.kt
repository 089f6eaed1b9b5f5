/*
 * Tests the language step after login and the reducers of the login state. In the first test a
 * teacher who has already accepted the terms logs in. The translations picker dialog lists four
 * languages, and choosing one stores key_language_preference and dismisses the dialog. The second
 * test feeds changes straight to a LoginStateHolder and compares the whole LoginUiState after each
 * change.
 */
package app.auth.ui

import androidx.appcompat.app.AlertDialog
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageOnboardingTest {
    private val s = AuthScreens()

    @Test
    fun loginWithoutALanguageOffersThePickerAndTheChoiceIsKept() {
        s.account("tom", "teacher", termsAccepted = true)
        s.start()
        s.logIn("tom", "pw-tom")
        // With no language preference stored, the main view model flags the picker right after
        // login.
        assertEquals(true, s.activity.mainViewModel.state.value.showTranslationsPicker)
        val tag = "TranslationsOnboardingDialogFragment"
        val picker = s.activity.supportFragmentManager.findFragmentByTag(tag) as TranslationsOnboardingDialogFragment
        val dialog = picker.dialog as AlertDialog
        val list = dialog.listView
        assertEquals(listOf("English", "Spanish", "French", "German"), (0 until list.count).map { list.adapter.getItem(it).toString() })

        // Clicks row 1 of the list, then the positive button; the idle after each click lets the
        // dialog and the view model react before the next step.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        s.idle()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        s.idle()

        assertTrue(s.repository.preferences.getBoolean("key_language_preference", false))
        // After the choice is saved, the dialog fragment is removed and the view model's flag is
        // cleared.
        assertNull(s.activity.supportFragmentManager.findFragmentByTag(tag))
        assertEquals(false, s.activity.mainViewModel.state.value.showTranslationsPicker)
    }

    @Test
    fun reducersChangeOnlyTheirFields() {
        val en = Locale.ENGLISH
        val fr = Locale.FRENCH
        // The state starts with English in its first three fields and German in its fourth.
        // OptionChange and SelectionChange each replace only their own field. LocaleChange to
        // Italian also moves the selection to Italian, while the options list and the fourth field
        // stay unchanged.
        val holder = LoginStateHolder(LoginUiState(en, listOf(en), en, Locale.GERMAN))
        runBlocking {
            holder.change(OptionChange(listOf(en, fr)))
            assertEquals(LoginUiState(en, listOf(en, fr), en, Locale.GERMAN), holder.uiState.flow.value)
            holder.change(SelectionChange(fr))
            assertEquals(LoginUiState(en, listOf(en, fr), fr, Locale.GERMAN), holder.uiState.flow.value)
            holder.change(LocaleChange(Locale.ITALIAN))
            assertEquals(LoginUiState(Locale.ITALIAN, listOf(en, fr), Locale.ITALIAN, Locale.GERMAN), holder.uiState.flow.value)
        }
    }
}
