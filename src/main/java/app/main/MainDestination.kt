/*
 * Maps each screen of the main navigation graph to its resource id; StartDestination and
 * SectionType are aliases for existing types.
 */
package app.main

/** Destinations of the main navigation graph. */
enum class MainDestination(val destinationId: Int) {
    HOME(R.id.homeFragment),
    LOGIN(R.id.loginFragment),
    MESSAGES(R.id.messagesFragment),
    CLASSWORK(R.id.classworkFragment),
    STREAMS(R.id.streamsFragment),
    NOTIFICATIONS(R.id.notificationsFragment),
    ROOMS(R.id.roomsFragment),
}

typealias StartDestination = MainDestination

typealias SectionType = model.SectionType
