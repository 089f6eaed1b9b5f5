package chatbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.branelor.app.main.R

/** Binding of chat_item_flag_notice: another person's message hidden by a flag. */
class ItemFlagNoticeBinding(root: View) : ChatRowBinding(root) {
    /**
     * Both views are required, so binding a layout without either one throws at construction.
     */
    val flagLabel: ImageView = ViewCompat.requireViewById(root, R.id.flagLabel)
    val response: TextView = ViewCompat.requireViewById(root, R.id.response)
}
