package app.main

import language.Language

/** One-time effects that [ViewEffectCollector] applies to the activity. */
sealed interface ViewEffect

object HideMenu : ViewEffect

object NavigateToHome : ViewEffect

object RefreshEffect : ViewEffect

/**
 * payload is the language the activity switches to.
 */
class SetAppLanguage(val payload: Language) : ViewEffect
