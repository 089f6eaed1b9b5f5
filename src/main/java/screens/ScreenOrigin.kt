package screens

/** Which part of the app a screen event comes from. */
enum class ScreenOrigin {
    /**
     * One value for each product a screen event can come from.
     */
    ROOMS,
    MEDIA,
}
