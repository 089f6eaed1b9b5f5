package handlers

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.navigation.Destination
import com.google.android.material.snackbar.Snackbar
import events.UiEvent

/** Carries out a [UiEvent] on the screen that received it. */
object UiEventHandler {
    @JvmStatic
    fun handle(fragment: Fragment, event: UiEvent) {
        // requireView throws unless the fragment has a view, so messages must arrive while it is
        // shown.
        when (event) {
            is UiEvent.ShowMessage -> Snackbar.make(fragment.requireView(), event.text, Snackbar.LENGTH_LONG).show()
            // The terms screen opens over the login screen, which it goes back to once accepted.
            // Any other navigation pops the screen it leaves (reusing a login screen below it), so
            // Back does not return to it.
            is UiEvent.Navigate -> NavHostFragment.findNavController(fragment).let { navController ->
                navController.navigate(event.destination.destinationId, null, navOptions {
                    if (event.destination != Destination.TERMS_OF_USE) {
                        // A destination already on top is reused, not stacked a second time.
                        launchSingleTop = true
                        // With no current destination nothing is popped; inclusive also removes
                        // the screen being left.
                        navController.currentDestination?.let { popUpTo(it.id) { inclusive = true } }
                    }
                })
            }
        }
    }
}
