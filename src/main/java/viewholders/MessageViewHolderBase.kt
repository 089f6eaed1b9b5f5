package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Common type of the chat rows' view holders. */
abstract class MessageViewHolderBase(view: View) : RecyclerView.ViewHolder(view)
