package app.main

import java.util.Locale
import language.Language

/**
 * Saves the selected locale as the preferred language and publishes the change.
 */
suspend fun syncLocale(
    startupViewModel: StartupViewModel,
    locale: Locale,
) {
    // The language is stored against the current user id before the change is announced, so
    // listeners see the saved value.
    startupViewModel.setPreferredLanguage(
        startupViewModel.authRepository.currentUserId.value,
        locale.toLanguageTag()
    )
    val languageTag = locale.toLanguageTag()
    val displayName = locale.displayName
    // Throws if the locale's display name or tag is null.
    startupViewModel.events.emit(LanguageSelected(Language(displayName!!, languageTag!!)))
}
