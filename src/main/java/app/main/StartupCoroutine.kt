package app.main

import androidx.lifecycle.viewModelScope
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.launch

/**
 * Loads the start destination when it is not known yet and navigates to it.
 */
suspend fun startup(activity: MainActivity) {
    // The destination is loaded only when none is known yet; the sync is launched in the view
    // model scope and not awaited.
    if (activity.mainViewModel.currentSection.value == null) {
        activity.mainViewModel.awaitSyncDelay()
        val viewModel = activity.mainViewModel
        viewModel.viewModelScope.launch { viewModel.syncSection(null) }
    }

    // Navigation happens only if a destination is set at this point, which a launched sync may not
    // have done yet.
    activity.mainViewModel.currentSection.value?.let { destination ->
        activity.navigateTo(destination.type.destinationId, null)
    }
}
