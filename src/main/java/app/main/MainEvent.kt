package app.main

import java.util.Locale
import language.Language

/** Events handled by [StartupViewModel.handleEvent]. */
sealed interface MainEvent

/**
 * Carries the locale that StartupViewModel.handleEvent acts on.
 */
class LocaleChanged(val locale: Locale) : MainEvent

/** Loads the classes again so the unread counts are current. */
object CheckUnreadRooms : MainEvent

/** Checks the session and hands its result to the activity. */
object CheckSession : MainEvent

/** A language was stored as preferred; the app switches to it. */
class LanguageSelected(val language: Language) : MainEvent
