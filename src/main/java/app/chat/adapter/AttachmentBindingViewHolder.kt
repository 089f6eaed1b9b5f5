/*
 * Holds an attachment row's binding and resolves three strings by resource id from the row's
 * context once, when the holder is constructed.
 */
package app.chat.adapter

import chatbinding.ItemAttachmentBinding
import viewholders.MessageViewHolderBase

class AttachmentBindingViewHolder(val binding: ItemAttachmentBinding) :
    MessageViewHolderBase(binding.root) {
    val titleText: String = binding.root.context.getString(2132018121)
    val subtitleText: String = binding.root.context.getString(2132017618)
    val hintText: String = binding.root.context.getString(2132018131)
}
