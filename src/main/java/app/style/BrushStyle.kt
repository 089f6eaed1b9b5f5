/*
 * A Style backed by a shader brush with its own alpha, which reports an unspecified color. Merging
 * is delegated to StyleMerger, and equality and hashing use both the brush and the alpha.
 */
package app.style

import graphics.Brush
import graphics.Color
import graphics.ShaderBrush
import styling.StyleMerger

class BrushStyle(val value: ShaderBrush, override val alpha: Float) :
    Style {

    override val color: Color
        get() = Color.Unspecified

    override val brush: Brush
        get() = value

    override fun merge(other: Style): Style = StyleMerger.merge(this, other)

    /**
     * A BrushStyle never equals UnspecifiedStyle, so this always returns the BrushStyle itself.
     */
    override fun fallbackIfUnspecified(fallback: () -> Style): Style = if (this != UnspecifiedStyle) this else fallback()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (value != other.value) return false
        // Uses compareTo rather than ==, so two NaN alphas count as equal and 0.0 differs from
        // -0.0, in line with Float.hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }
}
