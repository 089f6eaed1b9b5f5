package navigation

/**
 * Values may be null, so containsKey tells a cached null from a missing entry.
 */
object NavigatorNames {
    /** Navigator names already read from their classes' annotations. */
    @JvmField
    val annotationNames: MutableMap<Class<*>, String?> = HashMap()
}
