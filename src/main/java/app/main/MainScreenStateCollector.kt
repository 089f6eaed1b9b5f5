/*
 * Turns each MainState into view updates, at most one section navigation and product-change
 * handling on the activity. Navigation reads and may reset the selection fields on mainViewModel.
 * The state is stored only after all of this, so the next call compares against it.
 */
package app.main

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import kotlinx.coroutines.launch
import result.Success
import util.isPositive

/**
 * Applies one MainState to views and navigation. The last applied state is kept in lastAppliedState so
 * a product change can be detected.
 */
class MainScreenStateCollector(private val activity: MainActivity) {

    suspend fun collect(state: MainState) {
        activity.notificationsViewModel.isRoomsProduct.value = state.currentProduct is RoomsProduct
        // The badge shows only when rooms is the current product and the total badge count is
        // above zero.
        activity.binding.roomsMenuBadgeView.isVisible =
            state.currentProduct is RoomsProduct && activity.mainViewModel.totalBadgeCount.value.isPositive()
        // The dialog opens on every state that carries this flag, so repeated emissions with the
        // flag set open it again.
        if (state.showTranslationsPicker) {
            TranslationsOnboardingDialogFragment.show(
                activity.supportFragmentManager,
                MainActivityCallback(activity, 6),
                ActivityActionLambda(activity, 0),
            )
        }
        // Only the first queued section is handled per call, and onSectionHandled below marks it
        // done even when no navigation happened.
        state.sectionsToNavigate.firstOrNull()?.let { section ->
            if (activity.mainViewModel.hasPendingContent()) {
                // With pending content, only ROOMS sections navigate, and other section types are
                // just marked handled.
                if (section.sectionType == SectionType.ROOMS) {
                    // Terms not yet accepted: tag the bundle so the destination knows it came from a push
                    if (section.type == MainDestination.LOGIN || activity.mainViewModel.sharedPreferencesManager.getBoolean("accept_terms_of_use", false)) {
                        activity.navigateTo(section.type.destinationId, activity.mainViewModel.extras)
                        val currentSection = activity.mainViewModel.currentDestination.value
                        // The selection is reset only when the current destination already equals
                        // the section's type; otherwise the extras stay for a later pass.
                        if (currentSection != null && currentSection == section.type) {
                            activity.mainViewModel.extras = null
                            activity.mainViewModel.selectedElementId = ""
                            activity.mainViewModel.selectedElementName = ""
                            activity.mainViewModel.selectedElement.value = null
                        }
                    } else {
                        // A null extras bundle is not tagged and is passed to navigation as null.
                        activity.mainViewModel.extras?.putString("ui_source", "push_notification")
                        activity.navigateTo(section.type.destinationId, activity.mainViewModel.extras)
                    }
                }
            } else {
                activity.navigateTo(section.type.destinationId, activity.mainViewModel.extras)
            }
            activity.mainViewModel.onSectionHandled(section)
        }
        // Only an exact false shows the switch, so a null hasMissingFeature hides it like true.
        activity.binding.branelorSwitch.isVisible = state.hasMissingFeature == false
        activity.binding.branelorSwitch.setRoomsEnabled(state.currentProduct == RoomsProduct)
        // lastAppliedState is null before the first state, so the first emission never triggers
        // product-change handling.
        val lastState = activity.lastAppliedState
        // Only react when the selected product actually changed since the last state
        if (lastState != null && lastState.currentProduct != state.currentProduct) {
            if (state.currentProduct == RoomsProduct) {
                // The result is cast to Success, and null data counts the same as not completed.
                val studentRegisterCompleted =
                    (activity.mainViewModel.studentRegistrationState.value.result as Success<Boolean?>).data
                // Completed registration always goes to the initial destination, and a refresh
                // follows only when no content is pending.
                if (studentRegisterCompleted == true && activity.mainViewModel.hasPendingContent()) {
                    MainActivity.navigateToInitialDestination(activity)
                } else if (studentRegisterCompleted == true && !activity.mainViewModel.hasPendingContent()) {
                    MainActivity.navigateToInitialDestination(activity)
                    activity.mainViewModel.refresh()
                } else if (studentRegisterCompleted != true) {
                    // Incomplete registration marks a first launch, requests notification
                    // permission and reloads registration.
                    activity.isFirstLaunch = true
                    val appContext = activity.applicationContext
                    activity.pushNotificationPermission.request(appContext)
                    activity.mainViewModel.loadStudentRegistration()
                }
            } else {
                // The handler runs in its own coroutine, so collect returns without waiting for
                // it.
                activity.isFirstLaunch = false
                activity.lifecycleScope.launch { productChangeHandler(activity) }
            }
        }
        activity.lastAppliedState = state
    }
}
