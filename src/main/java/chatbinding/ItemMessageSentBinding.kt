/*
 * Holds the views of the chat_item_message_sent layout, found once at construction in declaration
 * order. A missing id makes requireViewById throw IllegalArgumentException, so construction fails
 * at the first absent view rather than leaving a null property. The base class runs no bindings,
 * so callers set every value on these views themselves.
 */
package chatbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.R

/** Binding of chat_item_message_sent: another person's message. */
class ItemMessageSentBinding(root: View) : ChatRowBinding(root) {
    val ivAvatar: ImageView = ViewCompat.requireViewById(root, R.id.ivAvatar)
    val senderName: TextView = ViewCompat.requireViewById(root, R.id.senderName)
    val broadcastIndicator: TextView = ViewCompat.requireViewById(root, R.id.broadcastIndicator)
    val broadcastIndicatorImage: ImageView = ViewCompat.requireViewById(root, R.id.broadcastIndicatorImage)
    /**
     * The card that wraps the message body.
     */
    val groupedMessageBody: CardView = ViewCompat.requireViewById(root, R.id.groupedMessageBody)
    val messageBody: TextView = ViewCompat.requireViewById(root, R.id.messageBody)
    val ivGoogleAttribution: ImageView = ViewCompat.requireViewById(root, R.id.ivGoogleAttribution)
    val pbisNoteCard: CardView = ViewCompat.requireViewById(root, R.id.pbisNoteCard)
    val pbisNote: TextView = ViewCompat.requireViewById(root, R.id.pbisNote)
    /**
     * A nested list for this row's attachments, filled by whatever adapter the caller sets.
     */
    val rvAttachments: RecyclerView = ViewCompat.requireViewById(root, R.id.rvAttachments)
    /**
     * Typed as plain View, so any widget with this id in the layout is accepted.
     */
    val broadcastDivider: View = ViewCompat.requireViewById(root, R.id.broadcastDivider)
    val timeStamp: TextView = ViewCompat.requireViewById(root, R.id.timeStamp)
    val actionLabel: TextView = ViewCompat.requireViewById(root, R.id.actionLabel)
    val ivFlaggedIcon: ImageView = ViewCompat.requireViewById(root, R.id.ivFlaggedIcon)
    /**
     * Flag-related views, the icon and the resolution notice, sit beside the normal message views
     * in the same row.
     */
    val resolutionNotice: TextView = ViewCompat.requireViewById(root, R.id.resolutionNotice)
}
