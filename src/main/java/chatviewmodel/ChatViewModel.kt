package chatviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.flow.MutableStateFlow
import preferences.ReadStatusPreferences
import resource.Event
import session.SessionHolder

/** State of the chat screen that its message rows read: user, thread settings, options requests. */
class ChatViewModel(
    private val userSessionHolder: SessionHolder,
    val readStatusPreferences: ReadStatusPreferences,
) : ViewModel() {
    /**
     * Null until a thread is set, so rows must handle a missing thread.
     */
    val currentThread = MutableStateFlow<ThreadUI?>(null)

    /** The message whose options were asked for, handed out once. */
    val messageOptions = MutableLiveData<Event<MessageUI>>()

    /**
     * Hands out the holder the view model was built with; the field itself stays private.
     */
    fun sessionHolder(): SessionHolder = userSessionHolder
}
