package app.style

import graphics.Brush
import graphics.Color

/** How text is painted: a color, a brush with an alpha, or nothing specified (UnspecifiedStyle). */
interface Style {
    val alpha: Float
    val color: Color
    /**
     * Null unless the style paints with a brush.
     */
    val brush: Brush?

    /** other applied over this style, by StyleMerger's rules. */
    fun merge(other: Style): Style

    /** This style, or fallback's when this one is unspecified. */
    fun fallbackIfUnspecified(fallback: () -> Style): Style
}
