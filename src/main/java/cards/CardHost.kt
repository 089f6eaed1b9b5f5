package cards

import android.graphics.drawable.Drawable
import android.view.View

/** A card view together with its rounded background, which takes the shadow padding it needs. */
interface CardHost {
    val cardView: View
    val background: Drawable

    /**
     * Implementations may keep these values instead of applying them as view padding, as
     * CardViewHost does.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
