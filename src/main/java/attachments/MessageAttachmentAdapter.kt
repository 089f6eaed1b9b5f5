/*
 * For each row it inflates chat_item_attachment through data binding, shows the item's name, and
 * aligns the text to attachmentPosition's side. Only the name view and attachmentPosition are
 * read; the other constructor values are held as public properties.
 */
package attachments

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.chat.adapter.AttachmentBindingViewHolder
import app.helpers.AudioPlayerAdapter
import chatbinding.ItemAttachmentBinding
import chatviewmodel.ChatViewModel
import com.branelor.app.main.R
import com.branelor.chat.ui.models.MessageUI
import currentschool.GetCurrentSchoolUseCase
import listadapters.BaseAttachmentAdapter
import listeners.MessageActionListener

/** Lists the attachments of [message] by name, aligned to [attachmentPosition]'s side of the row. */
class MessageAttachmentAdapter(
    val viewModel: ChatViewModel,
    val message: MessageUI,
    val attachmentPosition: AttachmentPosition,
    val listener: MessageActionListener,
    val playerAdapter: AudioPlayerAdapter,
    val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
) : BaseAttachmentAdapter() {

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentBindingViewHolder =
        AttachmentBindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.chat_item_attachment, parent, false)
        )

    override fun onBindViewHolder(holder: AttachmentBindingViewHolder, position: Int) {
        holder.binding.attachmentName.apply {
            text = getItem(position).name
            // Gravity is set on every bind because holders are recycled across rows; any position
            // other than START aligns to the end.
            gravity = if (attachmentPosition == AttachmentPosition.START) Gravity.START else Gravity.END
        }
    }
}
