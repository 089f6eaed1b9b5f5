package chatbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.R

/** Binding of chat_item_message_received: the user's own message. */
class ItemMessageReceivedBinding(root: View) : ChatRowBinding(root) {
    val container: ConstraintLayout = root.findViewById(R.id.container)
    val groupedMessageBody: CardView = root.findViewById(R.id.groupedMessageBody)
    val messageBody: TextView = root.findViewById(R.id.messageBody)
    val pbisNoteCard: CardView = root.findViewById(R.id.pbisNoteCard)
    val pbisNote: TextView = root.findViewById(R.id.pbisNote)
    val rvAttachments: RecyclerView = root.findViewById(R.id.rvAttachments)
    val ivMessageFailed: ImageView = root.findViewById(R.id.ivMessageFailed)
    val sendingNotice: TextView = root.findViewById(R.id.sendingNotice)
    val eventNotice: TextView = root.findViewById(R.id.eventNotice)
    val messageTimeStamp: TextView = root.findViewById(R.id.messageTimeStamp)
    val readStatusIcon: ImageView = root.findViewById(R.id.readStatusIcon)
    val bInfo: ImageView = root.findViewById(R.id.bInfo)
}
