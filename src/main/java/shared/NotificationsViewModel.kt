package shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.MainDestination
import repository.AuthRepository
import classes.ClassesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter

/**
 * The main screen's notifications side: which notification item is open, where opening one leads,
 * the organization syncs and the language warning the screen reacts to, and the rooms refresh.
 */
class NotificationsViewModel(
    private val classesRepository: ClassesRepository,
    authRepository: AuthRepository,
) : ViewModel() {

    /** Whether the rooms product is the current one, as the main screen last showed it. */
    val isRoomsProduct = MutableLiveData<Boolean>()

    /**
     * Private, so only setElementId and openItem change it; others read elementIdUpdates.
     */
    private val elementId = MutableStateFlow<String?>(null)

    /** The id of the open notification item, null when none is. */
    val elementIdUpdates: StateFlow<String?> = elementId

    /**
     * One slot of buffer: tryEmit keeps one target while the collector catches up; with no
     * collector the target is dropped.
     */
    private val _navigationTargets = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** Destinations the main screen navigates to when an item is opened. */
    val navigationTargets: SharedFlow<Int> = _navigationTargets

    /** Each organization that becomes current; the main screen then syncs its notifications. */
    val syncStatus: Flow<Long> = authRepository.organizationId.filter { it != 0L }

    /** Whether the main screen's progress is shown. */
    @JvmField
    val visibleState = MutableStateFlow(false)

    /** True when a language change should be followed by the translations warning. */
    val localeFlow = MutableStateFlow(false)

    fun updateVisibility(visible: Boolean) {
        visibleState.value = visible
    }

    /**
     * Unlike openItem, this sets the id without navigating, and null clears it.
     */
    fun setElementId(id: String?) {
        elementId.value = id
    }

    /**
     * Opens the notification item with this id (an announcement or a chat thread) in the
     * notifications screen. A null id opens nothing.
     */
    fun openItem(id: String?) {
        if (id == null) return
        // The id is set before the target is emitted, so the notifications screen finds it already
        // set.
        elementId.value = id
        // The notifications destination's id is emitted, not the item's id.
        _navigationTargets.tryEmit(MainDestination.NOTIFICATIONS.destinationId)
    }

    /**
     * Reloads the rooms. [showLoading] tells whether the caller shows progress meanwhile; the
     * reload itself is the same either way.
     */
    fun refreshRooms(showLoading: Boolean) {
        classesRepository.refresh()
    }
}
