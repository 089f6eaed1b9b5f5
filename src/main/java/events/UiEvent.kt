package events

import app.navigation.Destination

/** A one-off request from a view model to its screen. */
sealed class UiEvent {
    /**
     * ShowMessage text appears in a long Snackbar on the receiving screen.
     */
    class ShowMessage(val text: String) : UiEvent()

    /**
     * Carries only the destination; the handler decides how the back stack changes.
     */
    class Navigate(val destination: Destination) : UiEvent()
}
