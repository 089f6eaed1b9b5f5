package badges

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's badge counts: what the screens report ([badgeCount], [sectionBadgeCount]) and the total
 * the app shows ([shown]), which the main screen updates and releases when it goes away.
 */
class BadgesNotifier {
    /** Badges of the screens' items other than the classes' unread messages. */
    val badgeCount = MutableStateFlow(0)

    /** Badges on the sections, null until a section has reported. */
    val sectionBadgeCount = MutableStateFlow<Int?>(null)

    private val shownCount = MutableStateFlow(BadgeCount(0))

    /** The total count the app shows as its badge. */
    val shown: StateFlow<BadgeCount> = shownCount

    fun update(count: Int) {
        shownCount.value = BadgeCount(count)
    }

    /** The main screen is gone: nothing is shown until it updates again. */
    fun release() {
        shownCount.value = BadgeCount(0)
    }
}
