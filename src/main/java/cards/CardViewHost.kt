package cards

import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardView
import cardshapes.RoundedCardDrawable

/**
 * Hosts a CardView drawn by a RoundedCardDrawable, which becomes the card's background. CardView
 * ignores padding set from outside, so the shadow padding is kept in shadowPadding for the
 * card's layout to read.
 */
class CardViewHost(override val cardView: CardView, override val background: RoundedCardDrawable) : CardHost {
    val shadowPadding = Rect()

    init {
        // Set once here. A background set on cardView later would replace this drawable.
        cardView.background = background
    }

    override fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Only stored. The padding of cardView itself is left unchanged.
        shadowPadding.set(left, top, right, bottom)
    }
}
