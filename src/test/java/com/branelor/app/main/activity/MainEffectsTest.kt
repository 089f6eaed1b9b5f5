/*
 * Each test starts the activity, then pushes values straight into the view model's flows or
 * invokes MainActivityCallback with a given index. It then drains the main looper with idle before
 * reading the toast shadow, the fragment manager or the current destination. These checks pin down
 * the activity's side of each channel: what a value becomes on screen, in navigation or in the
 * backend. Activity results are delivered through Robolectric's activity shadow, so the launcher's
 * registered callback sees exactly the code and data given.
 */
package com.branelor.app.main.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.navigation.navOptions
import app.main.MainActivityCallback
import com.branelor.app.main.R
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import resource.Event

/** The locale picker, view effects, the view model's outlets, toasts, snackbars and sheets. */
@RunWith(RobolectricTestRunner::class)
class MainEffectsTest {

    @Test
    fun pickedLocaleIsStoredAndAppliedAndClosingThePickerLeadsHome() {
        signIn()
        val activity = start().get()
        activity.navigateTo(R.id.top_destination_2, null)
        // Setting localeFlow to true is what makes the activity add the translations picker, which
        // is then found by its tag.
        activity.notificationsViewModel.localeFlow.value = true
        idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("TranslationsOnboardingDialogFragment") as DialogFragment

        // What the picker calls back with the chosen locale.
        MainActivityCallback(activity, 7)(Locale.FRENCH)
        idle()
        // The choice reaches both the backend, where it is stored for user u1, and the app-wide
        // AppCompat locale list.
        assertEquals("fr", backend.language("u1"))
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        picker.dismiss()
        idle()
        // Started from top_destination_2, dismissing the picker returns to home.
        assertEquals(R.id.homeFragment, activity.destination)
    }

    @Test
    fun viewModelOutletsReachTheScreen() {
        val controller = start()
        val activity = controller.get()
        val viewModel = activity.mainViewModel
        // Three outlets are fed before one idle: message becomes a toast, navigationEvents a
        // navigation, and dialogRequests a shown dialog.
        viewModel.message.value = R.string.error_generic
        viewModel.navigationEvents.tryEmit(R.id.drawer_destination_2)
        viewModel.dialogRequests.value = DialogFragment()
        idle()
        assertEquals(activity.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.drawer_destination_2, activity.destination)
        // The exact class is compared, so a subclass such as one of the app's sheets would not
        // satisfy the check.
        assertTrue(activity.supportFragmentManager.fragments.any { it.javaClass == DialogFragment::class.java })

        viewModel.recreateEvents.tryEmit(Unit)
        idle()
        // Recreation gives the controller a new activity instance, so finishing is checked on that
        // one.
        val recreated = controller.get()
        assertNotSame(activity, recreated)
        // The same view model still drives the recreated activity, so its close event finishes the
        // new instance.
        viewModel.closeEvents.tryEmit(Unit)
        idle()
        assertTrue(recreated.isFinishing)
    }

    @Test
    fun callbacksShowMessagesSheetsAndNavigate() {
        val activity = start().get()
        // These three calls go out in one batch. After idle, the message is shown as text on
        // screen, a SchoolsMenuBottomSheetDialog is added and isMenuOpen is true.
        MainActivityCallback(activity, 2)(R.string.error_generic)
        MainActivityCallback(activity, 3)(null)
        MainActivityCallback(activity, 5)(true)
        idle()
        assertTrue(activity.shows(activity.getString(R.string.error_generic)))
        assertTrue(activity.supportFragmentManager.fragments.any { it is SchoolsMenuBottomSheetDialog })
        assertEquals(true, activity.mainViewModel.isMenuOpen.value)

        // An event opens its destination once; false goes back.
        val open = Event(true)
        MainActivityCallback(activity, 4)(open)
        MainActivityCallback(activity, 4)(open)
        assertEquals(R.id.top_destination_2, activity.destination)
        MainActivityCallback(activity, 4)(Event(false))
        assertEquals(R.id.homeFragment, activity.destination)

        // Each of these callbacks edits the NavOptions builder. One pops up to the current
        // destination (home), the other to the whole graph, and both are inclusive.
        val toCurrent = navOptions { MainActivityCallback(activity, 9)(this) }
        val toGraph = navOptions { MainActivityCallback(activity, 10)(this) }
        assertEquals(R.id.homeFragment, toCurrent.popUpToId)
        assertEquals(activity.navController.graph.id, toGraph.popUpToId)
        assertTrue(toCurrent.isPopUpToInclusive() && toGraph.isPopUpToInclusive())
    }

    @Test
    fun activityResultsShowTheirToasts() {
        val activity = start().get()
        // A placeholder intent is launched, then the result is fed back for the intent just
        // started, so the launcher's callback receives the given code and data.
        fun result(code: Int, data: Intent?) {
            activity.resultLauncher.launch(Intent("pick"))
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, code, data)
            idle()
        }
        // Result code 1029305 with data shows translations_saved, while RESULT_CANCELED shows
        // theme_change_error.
        result(1029305, Intent())
        assertEquals(activity.getString(R.string.translations_saved), ShadowToast.getTextOfLatestToast())
        result(Activity.RESULT_CANCELED, Intent())
        assertEquals(activity.getString(R.string.theme_change_error), ShadowToast.getTextOfLatestToast())
        // RESULT_OK, and 1029305 without data, show no toast, so the count must stay the same.
        val shown = ShadowToast.shownToastCount()
        result(Activity.RESULT_OK, Intent())
        result(1029305, null)
        assertEquals(shown, ShadowToast.shownToastCount())
    }
}
