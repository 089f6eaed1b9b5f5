/*
 * Runs the main view model's state through startup, section selection, the header switch between
 * rooms and media, badge counts, resume checks and account actions, always through the activity
 * and the shared backend. Sessions and data are set up with signIn, addNorth, setProducts,
 * addClass and registerStudent, either before start or just before the step they affect. idle lets
 * the flows settle before state, destination, badges or toasts are read. Most tests rely on
 * organization 7, with school 7 and its sections 70 (notifications) and 71 (rooms).
 */
package com.branelor.app.main.activity

import android.view.View
import android.widget.TextView
import app.main.StartupAction
import backend.BranelorBackend
import badges.BadgeCount
import classes.ClassItem
import com.branelor.app.main.R
import kotlinx.coroutines.flow.update
import model.SectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import organization.School
import screens.ClassesScreen
import sections.Section

/** Startup, pending sections, the product switch, badges, the session and the account actions. */
@RunWith(RobolectricTestRunner::class)
class MainStateTest {

    @Test
    fun startupSelectsTheDefaultSchoolAndFeaturesLoadOnce() {
        addNorth()
        signIn()
        val activity = start().get()
        val viewModel = activity.mainViewModel
        // With no selection yet, startup picks school 7 and its first section, 70, which routes to
        // the notifications screen.
        assertEquals(7L, auth.currentSchoolId.value)
        assertEquals(70L, auth.currentSectionId.value)
        assertEquals(R.id.notificationsFragment, activity.destination)

        // Rooms without media, signed in: the flags are set and the rooms are loaded.
        backend.setProducts("u1", BranelorBackend.Products(media = false, rooms = true))
        backend.addClass("u1", ClassItem("c1", "Math", 7, null, 3))
        viewModel.loadFeatures()
        idle()
        with(viewModel.state.value) {
            assertTrue(featuresLoaded)
            assertTrue(hasRoomsFeature)
            assertFalse(hasMediaFeature)
        }
        // c1 carries 3, and loading the rooms feature brings that into the total.
        assertEquals(3, viewModel.totalBadgeCount.value)
        backend.setProducts("u1", BranelorBackend.Products(media = true, rooms = true))
        viewModel.loadFeatures()
        idle()
        // A second loadFeatures, with media now enabled, changes nothing, because the features are
        // loaded only once.
        assertFalse(viewModel.state.value.hasMediaFeature)

        auth.logout(false)
        viewModel.loadFeatures()
        idle()
        // Signed out, loading the features fails and shows subscriptions_load_error as a toast.
        assertEquals(activity.getString(R.string.subscriptions_load_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pendingSectionsAndProductChanges() {
        addNorth()
        signIn()
        backend.registerStudent("u1")
        val activity = start().get()
        val viewModel = activity.mainViewModel
        assertEquals(View.GONE, activity.binding.branelorSwitch.visibility)
        // Selecting section 71 opens the rooms screen and leaves no section waiting to be
        // navigated to.
        auth.selectSection(71, 0)
        idle()
        assertEquals(R.id.roomsFragment, activity.destination)
        assertTrue(viewModel.state.value.sectionsToNavigate.isEmpty())

        // To rooms while the registration is not known: the notification permission is asked for.
        activity.binding.headerSwitch.isChecked = true
        idle()
        assertTrue(activity.isFirstLaunch)
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).lastRequestedPermission.requestedPermissions[0])

        // To media, ready on the section screen, with an organization waiting: its school's
        // notifications become current.
        viewModel.selectedOrgId = 7
        activity.binding.headerSwitch.isChecked = false
        idle()
        assertEquals(70L, auth.currentSectionId.value)
        assertEquals(R.id.notificationsFragment, activity.destination)

        // To rooms with the registration complete: the initial destination, refreshed.
        activity.navigateTo(R.id.messagesFragment, null)
        backend.addClass("u1", ClassItem("c1", "Math", 7, null, 2))
        activity.binding.headerSwitch.isChecked = true
        idle()
        assertEquals(R.id.notificationsFragment, activity.destination)
        // c1, added just before the switch, gives the total of 2 that the refresh picks up.
        assertEquals(2, viewModel.totalBadgeCount.value)

        // Setting showTranslationsPicker directly in mutableState is enough for the activity to
        // add the picker dialog.
        viewModel.mutableState.update { it.copy(showTranslationsPicker = true) }
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("TranslationsOnboardingDialogFragment"))
    }

    @Test
    fun badgeCountsReachTheNotifierAndTheBars() {
        signIn()
        backend.addClass("u1", ClassItem("c1", "Math", 7, null, 3))
        backend.addClass("u1", ClassItem("c2", "Art", 7, null, 2))
        val activity = start().get()
        // The notifier's own 1 is added to the classes' 3 and 2. The resulting 6 appears in the
        // view model's total, the notifier's shown count and the first bottom-navigation child's
        // text.
        activity.badgesNotifier.badgeCount.value = 1
        idle()
        assertEquals(6, activity.mainViewModel.totalBadgeCount.value)
        assertEquals(BadgeCount(6), activity.badgesNotifier.shown.value)
        assertEquals("6", (activity.binding.bottomNavigation.getChildAt(0) as TextView).text.toString())

        activity.badgesNotifier.sectionBadgeCount.value = 2
        idle()
        // A section count of 2 shows the rooms-menu badge, and 0 hides it again.
        assertEquals(View.VISIBLE, activity.binding.roomsMenuBadgeView.visibility)
        activity.badgesNotifier.sectionBadgeCount.value = 0
        idle()
        assertEquals(View.GONE, activity.binding.roomsMenuBadgeView.visibility)
    }

    @Test
    fun resumeChecksTheSessionAndItsResultIsApplied() {
        // Listing Rooms first makes 71 the first section, so startup opens the rooms screen.
        addNorth(listOf(Section(71, "Rooms", SectionType.ROOMS), Section(70, "News", SectionType.NOTIFICATIONS)))
        signIn()
        backend.setProducts("u1", BranelorBackend.Products(media = true, rooms = true))
        val controller = start()
        val activity = controller.get()
        val viewModel = activity.mainViewModel
        assertEquals(R.id.roomsFragment, activity.destination)

        // Signed in, default view: only the unread rooms are checked.
        backend.addClass("u1", ClassItem("c1", "Math", 7, null, 2))
        // Pausing and resuming runs the resume check. In the default view it refreshes the total
        // to 2 but does not load the features.
        controller.pause().resume()
        idle()
        assertEquals(2, viewModel.totalBadgeCount.value)
        assertFalse(viewModel.state.value.featuresLoaded)

        // Rooms view: the session is checked; success on a rooms section opens the last screen and
        // loads the features and the badges.
        viewModel.classesRepository.lastScreen = ClassesScreen.MESSAGES
        viewModel.setRoomsView(true)
        controller.pause().resume()
        idle()
        assertEquals(R.id.messagesFragment, activity.destination)
        assertTrue(viewModel.state.value.featuresLoaded)
        assertEquals(2, activity.badgesNotifier.sectionBadgeCount.value)

        // Signed out on a rooms section: the error resets the badges and clears the selected class.
        auth.logout(false)
        // The school is set again by hand after logout, so that selecting 71 puts a signed-out
        // user on a rooms section.
        auth.currentSchoolId.value = 7
        auth.selectSection(71, 0)
        idle()
        controller.pause().resume()
        idle()
        assertNull(activity.badgesNotifier.sectionBadgeCount.value)
        assertNull(viewModel.selectedSection.value)
    }

    @Test
    fun accountActions() {
        addNorth()
        backend.addOrganization(BranelorBackend.Organization(8, "South", listOf(School(8, "South High", emptyList())), emptyList()))
        signIn()
        val viewModel = start().get().mainViewModel
        viewModel.onAction(StartupAction.ShowLogoutDialog)
        viewModel.onAction(StartupAction.Dismiss)
        viewModel.onAction(StartupAction.RegisterDevice)
        auth.currentSchoolId.value = null
        // With no current school, refreshing the session selects school 7 again.
        viewModel.onAction(StartupAction.RefreshSession)
        idle()
        assertTrue(auth.logoutDialogVisible.value)
        // RegisterDevice has given auth a device id.
        assertNotNull(auth.deviceId)
        assertEquals(7L, auth.currentSchoolId.value)

        viewModel.onAction(StartupAction.ConfirmLogout)
        assertFalse(auth.logoutDialogVisible.value)
        // Confirming logout hides the dialog and clears the current user at once, with no idle
        // needed.
        assertNull(auth.currentUserId.value)

        signIn()
        viewModel.onAction(StartupAction.SwitchOrganization(8))
        // This switch is awaited by polling organizationId every 10 ms for up to 5 seconds rather
        // than by idle.
        val deadline = System.currentTimeMillis() + 5000
        while (auth.organizationId.value != 8L && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(8L, auth.organizationId.value)
        // Switching organizations also leaves no current user.
        assertNull(auth.currentUserId.value)
    }
}
