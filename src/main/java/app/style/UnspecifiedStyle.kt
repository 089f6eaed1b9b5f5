/*
 * Stands for a style with no value set, with NaN alpha, no brush and an unspecified color. Its
 * fallbackIfUnspecified always returns the result of the given fallback.
 */
package app.style

import graphics.Brush
import graphics.Color
import styling.StyleMerger

object UnspecifiedStyle : Style {
    override val alpha: Float
        get() = Float.NaN
    override val brush: Brush?
        get() = null
    override val color: Color
        get() = Color.Unspecified

    override fun merge(other: Style): Style = StyleMerger.merge(this, other)

    override fun fallbackIfUnspecified(fallback: () -> Style): Style = fallback()
}
