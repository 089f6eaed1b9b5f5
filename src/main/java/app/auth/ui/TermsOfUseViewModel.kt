/*
 * Runs the terms of use screen. On creation it starts loading the terms and passes each Resource
 * to TermsContentLoader; termsLoaded turns termsText into a loaded flag. accept sends the
 * acceptance to TermsAcceptCollector, and on success it launches TermsStateResetter.
 * refreshSession sends the user to login through uiEvents when the repository reports that the
 * session has ended.
 */
package app.auth.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.navigation.Destination
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import events.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.AuthRepository
import common.SharedPreferencesManager
import resource.Event
import resource.Resource
import resource.SuccessResource

/** The terms of use screen: loads the terms, and accepts them once the user has checked the box. */
class TermsOfUseViewModel(@JvmField val authRepository: AuthRepository) : ViewModel() {

    @JvmField
    val sharedPreferences: SharedPreferencesManager = authRepository.preferences

    /** The text of the terms; empty until they are loaded. */
    @JvmField
    val termsText = MutableLiveData<String>()

    @JvmField
    val termsAcceptedEvent = MutableStateFlow<Event<Boolean>?>(null)

    @JvmField
    val termsChecked = MutableStateFlow(false)

    /**
     * Null until termsText gets its first value, then true for non-empty text and false for empty
     * text. Eagerly starts collecting at creation, so the value is ready before the screen
     * subscribes.
     */
    @JvmField
    val termsLoaded: StateFlow<Boolean?> =
        termsText.asFlow().map { it.isNotEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    @JvmField
    val isLoading = MutableStateFlow(false)

    /**
     * The single buffer slot lets the emit in refreshSession succeed without suspending.
     */
    private val events = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val uiEvents: Flow<UiEvent> = events

    /**
     * The terms are requested here, so they are loaded once per view model rather than once per
     * screen subscription.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        authRepository.termsOfUse()
            .onEach(TermsContentLoader(this, null) as suspend (Resource<TermsOfUseDTO>) -> Unit)
            .launchIn(viewModelScope)
    }

    @Suppress("UNCHECKED_CAST")
    fun accept() {
        authRepository.acceptTermsOfUse()
            .onEach(TermsAcceptCollector(this, null) as suspend (Resource<Boolean>) -> Unit)
            .onEach {
                // Only a success launches the reset; errors and loading values pass on after
                // TermsAcceptCollector has seen them.
                if (it is SuccessResource) {
                    viewModelScope.launch(block = TermsStateResetter(this, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            .launchIn(viewModelScope)
    }

    /** Checks the session; once it has ended, the user is sent to sign in again. */
    fun refreshSession() {
        if (!authRepository.refreshSession()) {
            events.tryEmit(UiEvent.Navigate(Destination.LOGIN))
        }
    }
}
