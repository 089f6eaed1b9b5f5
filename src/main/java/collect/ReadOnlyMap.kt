package collect

/** Maps that are only read. */
object ReadOnlyMap {
    /** The map with no entries. */
    @JvmField
    val EMPTY: Map<Any?, Any?> = FixedMap.fromEntries(0, emptyArray(), null)
}
