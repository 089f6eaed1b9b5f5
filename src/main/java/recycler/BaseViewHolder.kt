package recycler

import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Common type of the survey rows' view holders. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The watcher that the row's last bind put on its answer field, removed on the next bind. */
    var answerWatcher: TextWatcher? = null
}
