/*
 * Feeds each current section value to an activity collector built with id 7.
 */
package app.main

import app.collectors.ActivityFlowCollector
import com.branelor.app.main.activity.MainActivity

suspend fun MainActivity.collectPendingAction() {
    mainViewModel.currentSection.collect(ActivityFlowCollector(7, this))
}
