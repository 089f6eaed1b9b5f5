/*
 * Gives attachment lists one shared diff callback that matches rows by attachment id and rebinds
 * them when their contents differ.
 */
package listadapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.chat.adapter.AttachmentBindingViewHolder
import com.branelor.chat.ui.models.MessageAttachmentUI

/** List of a message's attachments, diffed by attachment id. */
abstract class BaseAttachmentAdapter :
    ListAdapter<MessageAttachmentUI, AttachmentBindingViewHolder>(ATTACHMENT_DIFF_CALLBACK) {

    private companion object {
        val ATTACHMENT_DIFF_CALLBACK = object : DiffUtil.ItemCallback<MessageAttachmentUI>() {
            override fun areItemsTheSame(oldItem: MessageAttachmentUI, newItem: MessageAttachmentUI) =
                oldItem.id == newItem.id

            // Uses equals of MessageAttachmentUI, so a row rebinds whenever it reports a
            // difference.
            override fun areContentsTheSame(oldItem: MessageAttachmentUI, newItem: MessageAttachmentUI) =
                oldItem == newItem
        }
    }
}
