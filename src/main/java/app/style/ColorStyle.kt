/*
 * A Style for a single specified solid color. Its alpha comes from the color and it has no brush,
 * while equality and hashing depend on the color alone. Merging is delegated to StyleMerger.
 */
package app.style

import graphics.Brush
import graphics.Color
import styling.StyleMerger

class ColorStyle(val value: Color) :
    Style {
    init {
        // Throws IllegalArgumentException for Color.Unspecified, so a ColorStyle never holds the
        // unspecified color.
        require(value != Color.Unspecified) {
            "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead."
        }
    }

    override val alpha: Float
        get() = value.alpha

    override val color: Color
        get() = value

    override val brush: Brush?
        get() = null

    override fun merge(other: Style): Style = StyleMerger.merge(this, other)

    /**
     * Always yields this, because equals only matches another ColorStyle and so never matches
     * UnspecifiedStyle.
     */
    override fun fallbackIfUnspecified(fallback: () -> Style): Style = if (this != UnspecifiedStyle) this else fallback()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorStyle) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "ColorStyle(value=$value)"
    }
}
