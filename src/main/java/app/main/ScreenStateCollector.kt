/*
 * Loads subscription features and chooses the startup path from them through the shared
 * StartupViewModel. The invoke call fetches subscriptions, copies the media and rooms flags into
 * state with featuresLoaded set, then either refreshes the session, refreshes classes, or switches
 * to the rooms view and navigates to the last screen.
 */
package app.main

import extensions.orZero
import kotlinx.coroutines.flow.update
import result.Success

class ScreenStateCollector(private val viewModel: StartupViewModel) {
    suspend operator fun invoke() {
        val subscriptions = viewModel.getSubscriptionsUseCase.getSubscriptions()

        // Any non-success result posts this message id and returns early, leaving
        // featuresLoaded false so a later call can retry.
        if (subscriptions !is Success) {
            viewModel.message.postValue(2132017461)
            return
        }

        val mediaEnabled = subscriptions.data.media.enabled
        val roomsEnabled = subscriptions.data.rooms.enabled

        // Once featuresLoaded is true, later calls fetch subscriptions but change nothing else.
        if (!viewModel.state.value.featuresLoaded) {
            viewModel.mutableState.update {
                it.copy(
                    hasMediaFeature = mediaEnabled,
                    hasRoomsFeature = roomsEnabled,
                    featuresLoaded = true
                )
            }

            when {
                // Branches are tried in order: with media on, no pending content type and no
                // navigation target, the session refreshes even if rooms is also on.
                viewModel.state.value.hasMediaFeature &&
                        viewModel.pendingContentType.isEmpty() &&
                        viewModel.navigationTarget.isEmpty() -> {
                    viewModel.refreshSession()
                }

                // With rooms on, exactly one of this branch and the next matches, depending on
                // data.get().
                viewModel.state.value.hasRoomsFeature && viewModel.state.value.data.get() -> {
                    viewModel.classesRepository.refresh()
                    if (viewModel.state.value.hasMediaFeature) {
                        viewModel.refreshSession()
                    }
                }

                viewModel.state.value.hasRoomsFeature && !viewModel.state.value.data.get() -> {
                    if (!viewModel.state.value.hasMediaFeature) {
                        viewModel.setRoomsView(true)
                        viewModel.navigateToLastScreen()
                    } else {
                        viewModel.refreshSession()
                    }
                    // Section selection with -1 and 1 is requested only when the current section
                    // id, read through orZero, is 0 and navigation to a section is allowed.
                    if (viewModel.currentSectionId.orZero() == 0L && viewModel.canNavigateToSection()) {
                        viewModel.authRepository.selectSection(-1, 1)
                    }
                }

                else -> {
                    // Reached only when rooms is off and the first branch failed, for example
                    // media on with a pending navigation target.
                    viewModel.refreshSession()
                }
            }
        }
    }
}
