/*
 * Lets subclasses create message rows with the parent typed as a RecyclerView, while ListAdapter
 * diffs the MessageUI items with the callback passed in.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.ui.models.MessageUI
import viewholders.MessageViewHolderBase

/** ListAdapter of chat messages whose subclasses create holders for the RecyclerView they fill. */
abstract class BaseMessageListAdapter(diffCallback: DiffUtil.ItemCallback<MessageUI>) :
    ListAdapter<MessageUI, MessageViewHolderBase>(diffCallback) {

    /**
     * Final so every holder is created through the RecyclerView overload below; a parent that is
     * not a RecyclerView makes the cast throw ClassCastException.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolderBase =
        onCreateViewHolder(parent as RecyclerView, viewType)

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): MessageViewHolderBase
}
