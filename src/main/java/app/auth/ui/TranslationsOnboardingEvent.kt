package app.auth.ui

import java.util.Locale

/** What the user does in the language picker. */
sealed class TranslationsOnboardingEvent {
    /** A language was tapped in the list. */
    class OnLanguageClicked(val locale: Locale) : TranslationsOnboardingEvent()

    /** The language was confirmed. */
    class OnLanguageSelected(val locale: Locale) : TranslationsOnboardingEvent()
}

/** Where the language picker is: still choosing, or done with a language. */
sealed class TranslationsOnboardingState {
    /**
     * An object: choosing carries no data, so one instance serves.
     */
    object Choosing : TranslationsOnboardingState()

    /**
     * A data class, so two states with the same locale are equal.
     */
    data class LanguageSelected(val locale: Locale) : TranslationsOnboardingState()
}
