/*
 * Runs sectionsHandler on each ready emission, cancelling an unfinished run when a newer value
 * arrives.
 */
package app.main

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

class SectionsCollector(private val activity: MainActivity) {

    suspend fun collect() {
        activity.mainViewModel.ready.collectLatest {
            sectionsHandler(activity)
        }
    }
}
