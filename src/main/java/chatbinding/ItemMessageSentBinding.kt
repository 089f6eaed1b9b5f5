package chatbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.R

/** Binding of chat_item_message_sent: another person's message. */
class ItemMessageSentBinding(root: View) : ChatRowBinding(root) {
    val ivAvatar: ImageView = root.findViewById(R.id.ivAvatar)
    val senderName: TextView = root.findViewById(R.id.senderName)
    val broadcastIndicator: TextView = root.findViewById(R.id.broadcastIndicator)
    val broadcastIndicatorImage: ImageView = root.findViewById(R.id.broadcastIndicatorImage)
    val groupedMessageBody: CardView = root.findViewById(R.id.groupedMessageBody)
    val messageBody: TextView = root.findViewById(R.id.messageBody)
    val ivGoogleAttribution: ImageView = root.findViewById(R.id.ivGoogleAttribution)
    val pbisNoteCard: CardView = root.findViewById(R.id.pbisNoteCard)
    val pbisNote: TextView = root.findViewById(R.id.pbisNote)
    val rvAttachments: RecyclerView = root.findViewById(R.id.rvAttachments)
    val broadcastDivider: View = root.findViewById(R.id.broadcastDivider)
    val timeStamp: TextView = root.findViewById(R.id.timeStamp)
    val actionLabel: TextView = root.findViewById(R.id.actionLabel)
    val ivFlaggedIcon: ImageView = root.findViewById(R.id.ivFlaggedIcon)
    val resolutionNotice: TextView = root.findViewById(R.id.resolutionNotice)
}
