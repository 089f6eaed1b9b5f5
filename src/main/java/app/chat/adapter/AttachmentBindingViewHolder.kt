package app.chat.adapter

import chatbinding.ItemAttachmentBinding
import strings.StringResources
import viewholders.MessageViewHolderBase

/**
 * The three strings are resolved once, when the holder is built from the binding's root.
 */
class AttachmentBindingViewHolder(val binding: ItemAttachmentBinding) :
    MessageViewHolderBase(binding.J) {
    val titleText: String = StringResources.getString(binding.J, 2132018121, "getString(...)")
    val subtitleText: String = StringResources.getString(binding.J, 2132017618, "getString(...)")
    val hintText: String = StringResources.getString(binding.J, 2132018131, "getString(...)")
}
