package app.chat.adapter

import android.view.View
import viewholders.MessageViewHolderBase

/** Separator row; it has nothing to bind. */
class SeparatorViewHolder(view: View) : MessageViewHolderBase(view)
