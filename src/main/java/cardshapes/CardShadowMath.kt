package cardshapes

/** How far a card's shadow reaches past its edges, for a shadow of a given size and a corner radius. */
object CardShadowMath {
    /** Shadows reach further below a card than to its sides. */
    private const val SHADOW_MULTIPLIER = 1.5f
    /**
     * cos 45° is about 0.7071, so (1 - COS_45) is about 0.2929 of the radius.
     */
    private val COS_45 = Math.cos(Math.toRadians(45.0))

    /** With addPaddingForCorners, the part of the corner arc the content would overlap is added. */
    @JvmStatic
    fun verticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float {
        // For example, shadow 4 and radius 8 give 4 * 1.5 + 0.2929 * 8 ≈ 8.34.
        return if (addPaddingForCorners) {
            (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius).toFloat()
        } else {
            maxShadowSize * SHADOW_MULTIPLIER
        }
    }

    @JvmStatic
    fun horizontalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float {
        // For example, shadow 4 and radius 8 give 4 + 0.2929 * 8 ≈ 6.34.
        return if (addPaddingForCorners) {
            (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat()
        } else {
            maxShadowSize
        }
    }
}
