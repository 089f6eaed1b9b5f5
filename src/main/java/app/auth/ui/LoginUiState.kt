package app.auth.ui

import java.util.Locale

/**
 * State of the language picker: the app's [locale], the languages offered ([options]), the one that
 * will be applied ([selection]) and the locale their names are shown in ([displayLocale]).
 */
data class LoginUiState(
    val locale: Locale,
    val options: List<Locale>,
    val selection: Locale,
    val displayLocale: Locale,
)

/** One change to [LoginUiState], reduced by [LocaleStateLambda]. */
sealed class UiStateChange

/**
 * Reduced by variant 0 of LocaleStateLambda.
 */
class LocaleChange(@JvmField val locale: Locale) : UiStateChange()

/**
 * The languages to offer; reduced by variant 1.
 */
class OptionChange(@JvmField val value: List<Locale>) : UiStateChange()

/**
 * The tapped language; reduced by variant 2.
 */
class SelectionChange(@JvmField val value: Locale) : UiStateChange()
