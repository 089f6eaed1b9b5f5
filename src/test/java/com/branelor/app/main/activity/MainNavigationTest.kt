/*
 * Checks navigateTo and the destination listener. It covers which destinations are entered, what
 * arguments or back-stack pops they trigger, how readiness, the first-launch flag and the menu
 * button follow the destination, and how back behaves. Classes are seeded in the backend between
 * navigations, so each request for the rooms has a count to load. idle runs the posted work before
 * the badge total or a visibility is read.
 */
package com.branelor.app.main.activity

import android.os.Bundle
import android.view.View
import classes.ClassItem
import com.branelor.app.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainNavigationTest {

    @Test
    fun navigateToFollowsItsRules() {
        signIn()
        val activity = start().get()
        val viewModel = activity.mainViewModel
        // The menu is opened first so the test can see that navigating closes it.
        viewModel.isMenuOpen.value = true
        activity.navigateTo(R.id.top_destination_1, null)
        assertEquals(R.id.top_destination_1, activity.destination)
        assertEquals(false, viewModel.isMenuOpen.value)

        // A back-stack-only destination gets the last destination as its argument.
        activity.navigateTo(R.id.back_stack_destination_1, null)
        // The argument holds top_destination_1's id, the destination navigated from.
        assertEquals(R.id.top_destination_1, activity.navController.currentBackStackEntry?.arguments?.getInt("destination"))

        // Leaving a rooms-menu destination pops the graph and asks for the unread rooms...
        activity.navigateTo(R.id.top_destination_1, null)
        // Class c1 carries the 3 that should end up in totalBadgeCount once the rooms are asked
        // for.
        backend.addClass("u1", ClassItem("c1", "Math", 7, null, 3))
        activity.navigateTo(R.id.top_destination_2, null)
        idle()
        // getBackStackEntry throws when the id is not on the stack, so a failure means
        // top_destination_1 was popped.
        assertTrue(runCatching { activity.navController.getBackStackEntry(R.id.top_destination_1) }.isFailure)
        assertEquals(View.GONE, activity.binding.roomsMenuBadgeView.visibility)
        assertEquals(3, viewModel.totalBadgeCount.value)

        // ...except towards the exempt destination.
        activity.navigateTo(R.id.top_destination_1, null)
        backend.addClass("u1", ClassItem("c2", "Art", 7, null, 4))
        activity.navigateTo(R.id.badge_exempt_destination, null)
        idle()
        assertEquals(R.id.badge_exempt_destination, activity.destination)
        // c2 adds 4, yet the total stays 3, because going to the exempt destination does not ask
        // for the rooms again.
        assertEquals(3, viewModel.totalBadgeCount.value)
    }

    @Test
    fun sectionScreensAreReadyAndLeavingThemStays() {
        addNorth()
        signIn()
        val activity = start().get()
        // With North seeded, the start lands on the notifications section and is ready.
        assertEquals(R.id.notificationsFragment, activity.destination)
        assertTrue(activity.mainViewModel.isReady.value)

        val trace = mutableListOf<Int>()
        activity.navController.addOnDestinationChangedListener { _, destination, _ -> trace += destination.id }
        // Adding a listener invokes it at once for the current destination, so the list is cleared
        // before navigating.
        trace.clear()
        activity.navigateTo(R.id.top_destination_1, null)
        idle()
        activity.navigateTo(R.id.drawer_destination_1, null)
        idle()
        // Exactly these two entries show that neither arrival set off any further navigation.
        assertEquals(listOf(R.id.top_destination_1, R.id.drawer_destination_1), trace)

        // Screens outside both lists stay shown too, though readiness turns false on them.
        for (id in listOf(R.id.logoutFragment, R.id.back_stack_destination_1)) {
            activity.navigateTo(id, null)
            idle()
            assertEquals(id, activity.destination)
        }
    }

    @Test
    fun destinationChangesSetReadinessAndTheLogoutScreen() {
        val controller = start()
        val activity = controller.get()
        activity.navigateTo(R.id.logoutFragment, null)
        idle()
        assertFalse(activity.mainViewModel.isReady.value)
        // The logout screen sets isFirstLaunch and hides the menu button. Reaching a drawer
        // destination turns both back.
        assertTrue(activity.isFirstLaunch)
        assertEquals(View.GONE, activity.binding.tvMenu.visibility)

        activity.navigateTo(R.id.drawer_destination_1, null)
        idle()
        assertTrue(activity.mainViewModel.isReady.value)
        assertFalse(activity.isFirstLaunch)
        assertEquals(View.VISIBLE, activity.binding.tvMenu.visibility)

        val saved = Bundle()
        controller.saveInstanceState(saved)
        // The current destination is saved under currentDestination in the instance state.
        assertEquals(R.id.drawer_destination_1, saved.getInt("currentDestination"))
    }

    @Test
    fun backNavigatesUpElseMovesTheTaskToBack() {
        val activity = start().get()
        activity.navigateTo(R.id.back_stack_destination_1, null)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back from a back-stack-only destination pops to home without leaving the task.
        assertEquals(R.id.homeFragment, activity.destination)
        assertFalse(shadowOf(activity).isTaskMovedToBack)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // At home there is nothing left to pop, so back moves the task to the back.
        assertTrue(shadowOf(activity).isTaskMovedToBack)
    }
}
