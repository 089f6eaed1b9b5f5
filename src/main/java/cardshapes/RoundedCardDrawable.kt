package cardshapes

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A card's background: a rounded rectangle in one color. With insetForPadding it is drawn inside
 * the room the shadow takes (padding is the shadow size), computed by CardShadowMath.
 */
class RoundedCardDrawable(color: Int, var radius: Float) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val boundsF = RectF()
    private val boundsI = Rect()

    /**
     * Changes to padding, radius or the inset flags take effect only on the next updateBounds
     * call.
     */
    var padding = 0f
    var insetForPadding = false
    var insetForRadius = true

    /** Recomputes the drawn area from bounds, or from the drawable's bounds when null. */
    fun updateBounds(bounds: Rect?) {
        val area = bounds ?: getBounds()
        boundsI.set(area)
        if (insetForPadding) {
            val vInset = CardShadowMath.verticalPadding(padding, radius, insetForRadius)
            val hInset = CardShadowMath.horizontalPadding(padding, radius, insetForRadius)
            // Insets are rounded up so the shape never reaches into the shadow area. For example,
            // 6.34 becomes 7px on each side.
            boundsI.inset(Math.ceil(hInset.toDouble()).toInt(), Math.ceil(vInset.toDouble()).toInt())
        }
        // boundsF is used for drawing and boundsI for the outline, and both hold the same
        // rectangle.
        boundsF.set(boundsI)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        // Before the first bounds change boundsF is empty, so nothing is drawn.
        canvas.drawRoundRect(boundsF, radius, radius, paint)
    }

    override fun getOutline(outline: Outline) {
        // The outline matches the drawn shape, so an elevation shadow follows the rounded corners.
        outline.setRoundRect(boundsI, radius)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
