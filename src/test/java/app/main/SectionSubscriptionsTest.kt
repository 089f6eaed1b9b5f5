/*
 * Drives the main view model's section-selection sheet and its subscription sync against the
 * backend from the app's singleton component. Each test sets up through the shared helpers:
 * addNorth seeds organization 7 with groups 1 and 2, signIn sets the session, and start launches
 * the activity. The device id is written into auth directly, so the sync acts on a device the
 * backend already knows. In the sheet test, each request and save is followed by idle before the
 * sheet, the backend's subscriptions or the shown text is checked. The sync test calls the suspend
 * function inside runBlocking instead.
 */
package app.main

import backend.BranelorBackend
import com.branelor.app.main.R
import com.branelor.app.main.activity.addNorth
import com.branelor.app.main.activity.auth
import com.branelor.app.main.activity.backend
import com.branelor.app.main.activity.find
import com.branelor.app.main.activity.idle
import com.branelor.app.main.activity.shows
import com.branelor.app.main.activity.signIn
import com.branelor.app.main.activity.start
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlinx.coroutines.runBlocking
import model.Section
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import organization.School
import result.Failure
import result.Success

/** Grouped sections, the selection sheet and the subscription sync behind it. */
@RunWith(RobolectricTestRunner::class)
class SectionSubscriptionsTest {

    @Test
    fun sectionSelectionSavesTheChangeOrKeepsTheSheetOpenWithTheError() {
        addNorth()
        signIn()
        val activity = start().get()
        val device = backend.createDevice()
        auth.deviceId = device
        backend.setSubscribed(device, 2, true)
        // The most recently added selection sheet is taken, since an earlier one may still be in
        // the fragment list.
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<SelectionBottomSheetDialog>().last()
        // find only matches shown views, so the OK button is looked up again in whichever sheet is
        // current.
        fun save() = find(sheet().requireView(), activity.getString(android.R.string.ok))!!.performClick()

        activity.mainViewModel.requestSectionSelection()
        idle()
        val first = sheet()
        // Group 2 is already subscribed, and tapping General adds group 1, so saving should leave
        // both 1 and 2.
        find(first.requireView(), "General")!!.performClick()
        save()
        idle()
        assertEquals(setOf(1L, 2L), backend.subscriptions(device))
        // A successful save dismisses the sheet, which is why first is kept: it lets isAdded be
        // checked after the save.
        assertFalse(first.isAdded)
        assertTrue(activity.shows(activity.getString(R.string.subscriptions_saved)))

        // Signed out, nothing followed: the default group comes preselected; saving cannot register
        // a device, so the sheet stays open with the error.
        auth.logout(false)
        activity.mainViewModel.requestSectionSelection()
        idle()
        save()
        idle()
        assertTrue(sheet().isAdded)
        // The expected text is the selection error followed by the integer id of error_generic in
        // parentheses, not that string's text.
        val error = "${activity.getString(R.string.selection_error)} (${R.string.error_generic})"
        assertTrue(find(sheet().requireView(), error) != null)
    }

    @Test
    fun syncSubscriptionsDiffsAndRecoversFromNotFound() {
        signIn()
        val viewModel = start().get().mainViewModel
        val (a, b, c) = listOf(Section("A", 1, 7), Section("B", 2, 7), Section("C", 3, 7))
        val device = backend.createDevice()
        auth.deviceId = device
        backend.setSubscribed(device, 2, true)
        backend.setSubscribed(device, 3, true)

        // The first list is the new selection and the second the old one. The device holds 2 and
        // 3, so 1 is added, 3 is removed and 2 is untouched, giving {1, 2}.
        val saved = runBlocking { viewModel.syncSubscriptions(listOf(a, b), listOf(b, c), false) }
        assertEquals(R.string.subscriptions_saved, (saved as Success).data)
        assertEquals(setOf(1L, 2L), backend.subscriptions(device))

        // With the third argument true, a and b are removed but c is not added, leaving the set
        // empty. The success carries 0 rather than a message id.
        val noWard = runBlocking { viewModel.syncSubscriptions(listOf(c), listOf(a, b), true) }
        assertEquals(0, (noWard as Success).data)
        assertEquals(emptySet<Long>(), backend.subscriptions(device))

        // NOT_FOUND stops the sync: a new device is registered and only the unsubscribes are retried.
        backend.removeDevice(device)
        // The only unsubscribe here is a, so the new device ends up with no subscriptions even
        // though b and c were requested.
        val recovered = runBlocking { viewModel.syncSubscriptions(listOf(b, c), listOf(a), false) }
        assertEquals(R.string.subscriptions_saved, (recovered as Success).data)
        assertNotEquals(device, auth.deviceId)
        assertEquals(emptySet<Long>(), backend.subscriptions(auth.deviceId!!))

        auth.logout(false)
        // Signed out, the sync fails with error_generic's id as its data.
        val failed = runBlocking { viewModel.syncSubscriptions(listOf(a), emptyList(), false) }
        assertEquals(R.string.error_generic, (failed as Failure).data)
    }

    @Test
    fun itemsAreGroupedBySchoolInTheSchoolsOrder() {
        // The schools are listed as South (8), North (7), East (9). The grouped output follows
        // this order, not the order of the items or the ids.
        val schools = listOf(School(8, "South", emptyList()), School(7, "North", emptyList()), School(9, "East", emptyList()))
        backend.addOrganization(BranelorBackend.Organization(7, "North", schools, emptyList()))
        signIn()
        val viewModel = start().get().mainViewModel
        // x names school 99, which the organization lacks, so it is dropped. East has no items, so
        // it gets no header.
        val items = listOf(Section("g", 10, 7), Section("h", 11, 8), Section("x", 12, 99))
        // Each group is a header Section with the school's name and id, followed by that school's
        // items.
        assertEquals(
            listOf(Section("South", 8), items[1], Section("North", 7), items[0]),
            runBlocking { viewModel.groupItemsBySchool(items) },
        )
    }
}
