package app.chat.adapter

import chatbinding.ItemFlagNoticeBinding
import viewholders.MessageViewHolderBase

/** Placeholder row of another person's message hidden by a flag. */
class FlagNoticeViewHolder(val binding: ItemFlagNoticeBinding) : MessageViewHolderBase(binding.root)
