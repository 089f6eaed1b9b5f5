package app.chat.adapter

import chatbinding.ItemMessageReceivedBinding
import viewholders.MessageViewHolderBase

/** Row of the user's own visible message. */
class MessageActionViewHolder(val adapter: MessageListAdapter, val binding: ItemMessageReceivedBinding) :
    MessageViewHolderBase(binding.root)
