package app.main

import com.branelor.app.main.activity.MainActivity

/**
 * Loads the start destination when it is not known yet and navigates to it.
 */
suspend fun startup(activity: MainActivity) {
    // The destination is loaded only when none is known yet; the sync is awaited.
    if (activity.mainViewModel.currentSection.value == null) {
        activity.mainViewModel.selectDefaultSchool()
        val viewModel = activity.mainViewModel
        viewModel.syncSection(null)
    }

    // Navigation happens only if a destination is set at this point.
    activity.mainViewModel.currentSection.value?.let { destination ->
        activity.navigateTo(destination.type.destinationId, null)
    }
}
