package chatviewmodel

import callbacks.MessageOptionsCallback
import com.branelor.chat.ui.models.MessageUI
import resource.Event

/** Passes a row's options tap to the view model, which offers the message's options once. */
class OnMessageOptionsClicked(private val viewModel: ChatViewModel) : MessageOptionsCallback {
    override fun optionsClicked(message: MessageUI) {
        // Wrapped in Event so the message is handed out once and a view that observes again does
        // not reopen the options.
        viewModel.messageOptions.value = Event(message)
    }
}
