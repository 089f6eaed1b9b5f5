/*
 * Finds the attachment name view once in the row's root; requireViewById throws if the layout
 * lacks it.
 */
package chatbinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.branelor.app.main.R

/** Binding of chat_item_attachment: one attachment's name. */
class ItemAttachmentBinding(root: View) : ChatRowBinding(root) {
    val attachmentName: TextView = ViewCompat.requireViewById(root, R.id.attachmentName)
}
