/*
 * Loads an avatar with Glide, using a drawn circle of initials as both placeholder and error
 * image; the drawable sizes circle and text from its bounds and passes alpha and color filter to
 * both paints.
 */
package imageloading

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a round avatar from [url]. Until it arrives, and when there is no picture, the person's
 * initials show in [fontColor] on a circle of [backgroundColor].
 */
fun ImageView.loadAvatar(url: String?, name: String, backgroundColor: Int, fontColor: Int) {
    // Takes the uppercased first letter of up to two non-blank words, so "jo  van dam" gives "JV"
    // and a blank name gives an empty string.
    val initials = name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
    val placeholder = InitialsDrawable(initials, backgroundColor, fontColor)
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(this)
}

private class InitialsDrawable(private val initials: String, backgroundColor: Int, fontColor: Int) : Drawable() {
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = fontColor
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint)
        // Text size is 0.8 of the radius: a 100 px wide, 120 px high area gives radius 50 and size
        // 40.
        textPaint.textSize = radius * 0.8f
        // Shifting the baseline by half of ascent plus descent centers the glyphs vertically on
        // the circle's center.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(initials, bounds.exactCenterX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
