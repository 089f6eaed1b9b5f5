package badges

import classes.ClassesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The app's badge counts: the rooms' unread items as last refreshed ([sectionBadgeCount]), the
 * other screens' badges ([badgeCount]), and the total the app shows ([shown]), which the main
 * screen updates and releases when it goes away.
 */
class BadgesNotifier(private val classesRepository: ClassesRepository) {
    /** Badges of the screens' items other than the classes' unread messages. */
    val badgeCount = MutableStateFlow(0)

    /** Unread items in the rooms, null until the first refresh. */
    val sectionBadgeCount = MutableStateFlow<Int?>(null)

    /**
     * Private and mutable, exposed read-only as shown, so only update, reset and release can
     * change it.
     */
    private val shownCount = MutableStateFlow(BadgeCount(0))

    /** The total count the app shows as its badge. */
    val shown: StateFlow<BadgeCount> = shownCount

    /**
     * Replaces the shown total. badgeCount and sectionBadgeCount are left as they are.
     */
    fun update(count: Int) {
        shownCount.value = BadgeCount(count)
    }

    /** Reloads the rooms in [scope] and counts their unread items again. */
    fun refreshBadges(scope: CoroutineScope) {
        // Runs in the caller's scope. If that scope is cancelled before the refresh finishes,
        // sectionBadgeCount stays as it was.
        scope.launch {
            classesRepository.refresh()
            // first() takes one value after the refresh and does not keep following unreadCount.
            sectionBadgeCount.value = classesRepository.unreadCount.first()
        }
    }

    /** Forgets every count, as after the rooms stop being available. */
    fun reset() {
        badgeCount.value = 0
        // Set to null rather than 0, so readers can tell "not refreshed yet" apart from "nothing
        // unread".
        sectionBadgeCount.value = null
        shownCount.value = BadgeCount(0)
    }

    /** The main screen is gone: nothing is shown until it updates again. */
    fun release() {
        // Unlike reset, this keeps badgeCount and sectionBadgeCount.
        shownCount.value = BadgeCount(0)
    }
}
