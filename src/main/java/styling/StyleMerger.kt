package styling

import app.style.BrushStyle
import app.style.Style

object StyleMerger {
    /**
     * other wins, except where it says less: two brushes give other's brush with other's alpha,
     * or current's when other's is NaN; a brush beats a color; otherwise other, unless it is
     * unspecified, then current.
     */
    @JvmStatic
    fun merge(current: Style, other: Style): Style {
        val otherIsBrush = other is BrushStyle
        val currentIsBrush = current is BrushStyle
        return when {
            // Both are brushes: other's brush always wins, and only its alpha may fall back to
            // current's.
            otherIsBrush && currentIsBrush -> {
                // The boolean does not smart-cast other; otherIsBrush guarantees this cast
                // succeeds.
                val otherBrush = other as BrushStyle
                BrushStyle(otherBrush.value, if (otherBrush.alpha.isNaN()) current.alpha else otherBrush.alpha)
            }
            otherIsBrush -> other
            // A color in other never replaces a brush in current.
            currentIsBrush -> current
            else -> other.fallbackIfUnspecified { current }
        }
    }
}
