/*
 * Consumes a one-shot session event and updates the main view model according to the kind of
 * result. A Success in the rooms section may return to the last screen and always refreshes
 * badges. A Failure marks the model ready and, in rooms, resets badges and decides readiness from
 * the result code. Any other result marks ready only when the selected section is rooms.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import app.events.ActionEvent
import com.branelor.app.main.activity.MainActivity
import result.Failure
import result.Success
import timber.log.Timber

suspend fun MainActivity.handleSessionState(
    event: ActionEvent
) {
    // Returns early if the event was already handled, so each event is acted on once.
    val result = event.getContentIfNotHandled() ?: return
    val mainViewModel = mainViewModel

    if (result is Success) {
        val isGranted = result.data as Boolean
        if (mainViewModel.currentSection.value?.sectionType == SectionType.ROOMS) {
            // Without pending content, features are also reloaded after navigating back.
            if (!mainViewModel.hasPendingContent()) {
                mainViewModel.navigateToLastScreen()
                mainViewModel.loadFeatures()
            } else if (mainViewModel.state.value.hasRoomsFeature &&
                mainViewModel.state.value.hasMissingFeature
            ) {
                mainViewModel.navigateToLastScreen()
            } else if (mainViewModel.state.value.currentProduct is Product) {
                mainViewModel.navigateToLastScreen()
            }
            badgesNotifier.refreshBadges(lifecycleScope)
        }
    }

    if (result is Failure) {
        val isGranted = result.data as Boolean?
        mainViewModel.markReady()
        val sectionType = mainViewModel.currentSection.value?.sectionType
        Timber.tag("DEBUG")
        Timber.d("SECTION: $sectionType")
        if (sectionType == SectionType.ROOMS) {
            badgesNotifier.reset()
            // Code -1 clears the selected class, and readiness is then left false when a feature
            // is missing.
            if (result.code == -1) {
                mainViewModel.clearSelectedClass()
                if (mainViewModel.state.value.hasMissingFeature) {
                    mainViewModel.readyFlow.value = false
                } else {
                    mainViewModel.markReady()
                }
            } else {
                mainViewModel.markReady()
            }
        }
    }

    // Covers results that are neither Success nor Failure; it checks selectedSection rather than
    // currentSection.
    if (result !is Success && result !is Failure) {
        val isGranted = result.data as Boolean?
        if (mainViewModel.selectedSection.value?.sectionType == SectionType.ROOMS) {
            mainViewModel.markReady()
        } else {
            mainViewModel.readyFlow.value = false
        }
    }
}
