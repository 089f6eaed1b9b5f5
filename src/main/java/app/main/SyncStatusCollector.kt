/*
 * Calls syncStatusHandler for each sync status value, ignoring the value, and a newer value
 * cancels a stale run.
 */
package app.main

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

class SyncStatusCollector(private val activity: MainActivity) {

    suspend fun collect() {
        activity.notificationsViewModel.syncStatus.collectLatest {
            syncStatusHandler(activity)
        }
    }
}
