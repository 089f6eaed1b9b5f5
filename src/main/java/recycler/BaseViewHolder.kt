package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Common type of the survey rows' view holders. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
