/*
 * Watches the locale flow and, each time it emits true, shows the translations onboarding dialog
 * and refreshes rooms; collectLatest cancels unfinished handling when a newer value arrives.
 */
package app.main

import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun MainActivity.collectLanguageChanges() {
    notificationsViewModel.localeFlow.collectLatest { showWarningMessage ->
        if (showWarningMessage) {
            TranslationsOnboardingDialogFragment.show(
                supportFragmentManager,
                MainActivityCallback(this, 7),
                ActivityActionLambda(this, 1)
            )
            notificationsViewModel.refreshRooms(false)
        }
    }
}
