package handlers

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import events.UiEvent

/** Carries out a [UiEvent] on the screen that received it. */
object UiEventHandler {
    @JvmStatic
    fun handle(fragment: Fragment, event: UiEvent) {
        when (event) {
            is UiEvent.ShowMessage -> Snackbar.make(fragment.requireView(), event.text, Snackbar.LENGTH_LONG).show()
            is UiEvent.Navigate -> NavHostFragment.findNavController(fragment).navigate(event.destination.destinationId)
        }
    }
}
