package callbacks

import com.branelor.chat.ui.models.MessageUI

/** Told when the user asks for a message's options. */
fun interface MessageOptionsCallback {
    /**
     * A fun interface, so a Kotlin lambda can stand in for it.
     */
    fun optionsClicked(message: MessageUI)
}
