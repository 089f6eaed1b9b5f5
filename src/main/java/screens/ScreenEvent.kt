package screens

import android.os.Bundle

/** Opening a screen: an id, a detail such as a section id or name, arguments, and where it came from. */
data class ScreenEvent(
    val id: String,
    val detail: String?,
    val arguments: Bundle?,
    val section: ScreenSection,
    val origin: ScreenOrigin,
)
