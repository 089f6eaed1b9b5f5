package json

object JsonEscapes {
    /**
     * The escape for each character below U+0080, or null when it is written as is: control
     * characters, '"' and '\' are escaped.
     */
    @JvmField
    val REPLACEMENT_CHARS: Array<String?> = arrayOfNulls<String>(128).also {
        for (i in 0..0x1f) {
            it[i] = String.format("\\u%04x", i)
        }
        it['"'.code] = "\\\""
        it['\\'.code] = "\\\\"
        it['\t'.code] = "\\t"
        it['\b'.code] = "\\b"
        it['\n'.code] = "\\n"
        it['\r'.code] = "\\r"
        it['\u000c'.code] = "\\f"
    }
}
