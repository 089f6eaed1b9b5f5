/*
 * Backs the language picker. It fills the picker state with the languages listed in resources,
 * preselects the one matching the configuration's first locale, and turns clicks into selection
 * changes. A confirm goes through LanguageSelectedHandler, which stores the preference flag,
 * clears the repository's showLanguageSelection and moves state to LanguageSelected.
 */
package app.auth.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flow.FlowValueCollector
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import repository.AuthRepository

/** The language picker: offers the app's languages and records the one the user confirms, which ends the login's request for it. */
class TranslationsOnboardingViewModel(
    appContext: Application,
    private val authRepository: AuthRepository,
) : ViewModel() {

    /**
     * Starts with ROOT placeholders and no options until init fills them; language names are shown
     * in the default locale.
     */
    val stateHolder = LoginStateHolder(LoginUiState(Locale.ROOT, emptyList(), Locale.ROOT, Locale.getDefault()))

    private val stateCollector = FlowValueCollector<TranslationsOnboardingState>(
        MutableStateFlow(TranslationsOnboardingState.Choosing)
    )
    val state: StateFlow<TranslationsOnboardingState> = stateCollector.flow

    private val languageSelectedHandler = LanguageSelectedHandler(Mutex(), { event, collector ->
        authRepository.preferences.putBoolean("key_language_preference", true)
        authRepository.showLanguageSelection.value = false
        collector.emit(TranslationsOnboardingState.LanguageSelected(event.locale))
    }, stateCollector)

    init {
        val languages = appContext.resources.getStringArray(R.array.translation_language_tags).map(Locale::forLanguageTag)
        val appLocale = appContext.resources.configuration.locales[0]
        viewModelScope.launch {
            stateHolder.change(OptionChange(languages))
            // Options are set before the locale, and matching uses the language only. For example,
            // with options en-US and fr-FR and an app locale of en-GB, en-US is chosen. With no
            // match, the app locale itself is used even though it is not in the list.
            stateHolder.change(LocaleChange(languages.firstOrNull { it.language == appLocale.language } ?: appLocale))
        }
    }

    fun onEvent(event: TranslationsOnboardingEvent) {
        viewModelScope.launch {
            when (event) {
                is TranslationsOnboardingEvent.OnLanguageClicked -> stateHolder.change(SelectionChange(event.locale))
                is TranslationsOnboardingEvent.OnLanguageSelected -> languageSelectedHandler.handle(event)
            }
        }
    }
}
