package app.main

import app.collectors.ActivityFlowCollector
import com.branelor.app.main.activity.MainActivity

private suspend fun MainActivity.collectPendingAction() {
    // Suspends for as long as the section state keeps emitting.
    mainViewModel.sectionState.collect(ActivityFlowCollector(7, this))
}
