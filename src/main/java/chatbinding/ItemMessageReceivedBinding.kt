/*
 * Holds the views of the chat_item_message_received layout, each looked up once at construction.
 * Properties initialize in declaration order, and requireViewById throws IllegalArgumentException
 * when an id is absent, so construction stops at the first missing view. Nothing is bound later,
 * since the base class runs no bindings.
 */
package chatbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.R

/** Binding of chat_item_message_received: the user's own message. */
class ItemMessageReceivedBinding(root: View) : ChatRowBinding(root) {
    val container: ConstraintLayout = ViewCompat.requireViewById(root, R.id.container)
    val groupedMessageBody: CardView = ViewCompat.requireViewById(root, R.id.groupedMessageBody)
    val messageBody: TextView = ViewCompat.requireViewById(root, R.id.messageBody)
    val pbisNoteCard: CardView = ViewCompat.requireViewById(root, R.id.pbisNoteCard)
    val pbisNote: TextView = ViewCompat.requireViewById(root, R.id.pbisNote)
    /**
     * A nested list for this row's attachments; its adapter and decoration are set elsewhere.
     */
    val rvAttachments: RecyclerView = ViewCompat.requireViewById(root, R.id.rvAttachments)
    /**
     * The failure icon, sending notice and event notice are separate views, so each can be shown
     * or hidden independently.
     */
    val ivMessageFailed: ImageView = ViewCompat.requireViewById(root, R.id.ivMessageFailed)
    val sendingNotice: TextView = ViewCompat.requireViewById(root, R.id.sendingNotice)
    val eventNotice: TextView = ViewCompat.requireViewById(root, R.id.eventNotice)
    val messageTimeStamp: TextView = ViewCompat.requireViewById(root, R.id.messageTimeStamp)
    val readStatusIcon: ImageView = ViewCompat.requireViewById(root, R.id.readStatusIcon)
    val bInfo: ImageView = ViewCompat.requireViewById(root, R.id.bInfo)
}
