package app.main

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.coroutineScope

/** On a sync status: selects the organization's school and its notifications. */
suspend fun syncStatusHandler(activity: MainActivity) = coroutineScope {
    // Inside coroutineScope, so this returns only after every coroutine the job launches in this
    // scope has finished.
    NotificationSyncJob(activity.mainViewModel).run(this)
}

/** On readiness: loads the start destination and goes there. */
suspend fun sectionsHandler(activity: MainActivity) = startup(activity)

/** On a change to a product other than rooms: its school's notifications become current. */
suspend fun productChangeHandler(activity: MainActivity) =
    selectOrganizationNotifications(activity.mainViewModel)
