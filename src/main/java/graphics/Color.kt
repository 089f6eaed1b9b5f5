package graphics

/** A color by its components, each from 0 to 1. */
data class Color(val red: Float, val green: Float, val blue: Float, val alpha: Float = 1f) {
    /**
     * All-NaN components, outside the 0 to 1 range of every real color.
     */
    companion object {
        /** Means no color; its NaN components keep it apart from every real color. */
        @JvmField
        val Unspecified = Color(Float.NaN, Float.NaN, Float.NaN, Float.NaN)
    }
}
