package collect

/** Collects map entries in order, [expectedSize] of them, then builds a [FixedMap]. */
class MapBuilder(expectedSize: Int) {
    private val entries = LinkedHashMap<Any?, Any?>(expectedSize)

    fun put(key: Any?, value: Any?): MapBuilder {
        entries[key] = value
        return this
    }

    /**
     * The entries are copied, so later puts do not change a map that was already built.
     */
    fun build(): FixedMap = FixedMap(LinkedHashMap(entries))
}
