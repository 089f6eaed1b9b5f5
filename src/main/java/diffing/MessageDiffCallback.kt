package diffing

import androidx.recyclerview.widget.DiffUtil
import com.branelor.chat.ui.models.MessageUI

/** Same message when the ids match; same row contents when every field matches. */
class MessageDiffCallback : DiffUtil.ItemCallback<MessageUI>() {
    override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean = oldItem.id == newItem.id

    /**
     * Data class equality, so a change in status, flags or read state redraws the row.
     */
    override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean = oldItem == newItem
}
