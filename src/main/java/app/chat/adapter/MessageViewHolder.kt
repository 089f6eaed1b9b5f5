package app.chat.adapter

import chatbinding.ItemMessageSentBinding
import viewholders.MessageViewHolderBase

/** Row of another person's visible message. */
class MessageViewHolder(val adapter: MessageListAdapter, val binding: ItemMessageSentBinding) :
    MessageViewHolderBase(binding.root)
