/*
 * Each element id update goes to ElementSelectionClearer, and a newer id cancels any clear still
 * running.
 */
package app.main

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

class SelectionFlowCollector(private val activity: MainActivity) {

    suspend fun collect() {
        activity.notificationsViewModel.elementIdUpdates.collectLatest {
            ElementSelectionClearer(activity).clear(it)
        }
    }
}
