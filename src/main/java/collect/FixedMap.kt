package collect

/** A map whose entries are fixed when it is built; it keeps their order. */
class FixedMap internal constructor(entries: Map<Any?, Any?>) : Map<Any?, Any?> by entries {

    companion object {
        /**
         * The map of the first [size] pairs of [keysAndValues], laid out key, value, key, value.
         * [builder] is the builder the entries come from, if any; the pairs are all it needs.
         */
        @JvmStatic
        fun fromEntries(size: Int, keysAndValues: Array<Any?>, builder: MapBuilder?): FixedMap {
            // Keeps insertion order. A repeated key keeps its first place but takes the later
            // value.
            val entries = LinkedHashMap<Any?, Any?>(size)
            for (i in 0 until size) {
                // Example: size 2 with [a, 1, b, 2] gives {a=1, b=2}. The array needs at least 2 *
                // size items.
                entries[keysAndValues[2 * i]] = keysAndValues[2 * i + 1]
            }
            return FixedMap(entries)
        }
    }
}
