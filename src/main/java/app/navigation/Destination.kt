package app.navigation

import com.branelor.app.main.R

/** Screens the sign-in can lead to, by their id in the app's navigation graph. */
enum class Destination(val destinationId: Int) {
    /**
     * LOGIN, NOTIFICATIONS_CENTER and STREAMS use the same ids as the matching MainDestination
     * entries.
     */
    LOGIN(R.id.loginFragment),
    TERMS_OF_USE(R.id.terms_of_use_destination),
    NOTIFICATIONS_CENTER(R.id.notificationsFragment),
    STREAMS(R.id.streamsFragment),
}
