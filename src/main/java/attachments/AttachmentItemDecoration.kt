/*
 * Gives every attachment row except the first a top offset of 4dp in pixels, so gaps fall only
 * between rows.
 */
package attachments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts 4dp between the attachments of one message. */
class AttachmentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            // The pixel value is truncated, not rounded: at density 2.625, 4 × 2.625 = 10.5 gives
            // 10px.
            outRect.top = (4 * view.resources.displayMetrics.density).toInt()
        }
    }
}
