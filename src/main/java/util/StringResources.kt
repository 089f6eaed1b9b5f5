package util

object StringResources {
    /** Appends value and then suffix, and returns the builder's text. */
    @JvmStatic
    fun appendField(builder: StringBuilder, value: Long, suffix: String): String {
        // The builder keeps what was appended: "Wait " with 5 and " min" gives "Wait 5 min".
        return builder.append(value).append(suffix).toString()
    }

    /** Puts two binding tags into map, each with its layout id. */
    @JvmStatic
    fun putLayouts(firstId: Int, map: HashMap<String, Int>, firstTag: String, secondId: Int, secondTag: String) {
        map[firstTag] = firstId
        // If both tags are the same, the second id overwrites the first.
        map[secondTag] = secondId
    }
}
