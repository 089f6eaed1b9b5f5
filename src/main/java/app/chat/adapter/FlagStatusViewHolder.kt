package app.chat.adapter

import chatbinding.ItemFlagStatusBinding
import viewholders.MessageViewHolderBase

/** Placeholder row of the user's own message hidden by a flag. */
class FlagStatusViewHolder(val binding: ItemFlagStatusBinding) : MessageViewHolderBase(binding.root)
