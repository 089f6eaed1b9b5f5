package app.navigation

import com.branelor.app.main.R

/** Screens the sign-in can lead to, by their id in the app's navigation graph. */
enum class Destination(val destinationId: Int) {
    LOGIN(R.id.login_destination),
    TERMS_OF_USE(R.id.terms_of_use_destination),
    NOTIFICATIONS_CENTER(R.id.notifications_center_destination),
    STREAMS(R.id.streams_destination),
}
