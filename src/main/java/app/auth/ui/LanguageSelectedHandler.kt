/*
 * Runs the language-selected callback under a shared mutex, so concurrent events are handled one
 * at a time with the same collector.
 */
package app.auth.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LanguageSelectedHandler(
    private val mutex: Mutex,
    private val handleLanguageSelected: suspend (TranslationsOnboardingEvent.OnLanguageSelected, FlowCollector<TranslationsOnboardingState>) -> Unit,
    private val collector: FlowCollector<TranslationsOnboardingState>
) {
    suspend fun handle(event: TranslationsOnboardingEvent) {
        mutex.withLock {
            // The event must be OnLanguageSelected, or the cast throws; withLock still releases
            // the mutex.
            handleLanguageSelected(event as TranslationsOnboardingEvent.OnLanguageSelected, collector)
        }
    }
}
