/*
 * Applies one view effect to the main activity by logging it, setting menu visibility, and then
 * navigating or changing the locale for the effects that need it. The menu is hidden for HideMenu
 * or on first launch; for any other effect it is shown again.
 */
package app.main

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.branelor.app.main.activity.MainActivity
import logging.Logger

class ViewEffectCollector(private val effect: ViewEffect, private val activity: MainActivity) {

    fun collect() {
        // The (empty) format arguments are handed on as one nested array
        Logger.shared.debug(null, "ViewEffect: $effect", arrayOf<Any>(arrayOf<Any>()))

        activity.binding.tvMenu.visibility =
            if (effect is HideMenu || activity.isFirstLaunch) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // Other effects, such as RefreshEffect, change only the menu visibility.
        when (effect) {
            // Navigates to the home fragment with no arguments, nav options or navigator extras.
            NavigateToHome -> activity.navController.navigate(
                R.id.homeFragment,
                null,
                null,
                null
            )

            is SetAppLanguage -> {
                // Applies the payload's language tags app-wide through AppCompatDelegate.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(effect.payload.languageTags))
            }

            else -> {}
        }
    }
}
