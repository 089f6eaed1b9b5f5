package http

/** Header lines in the order received, given as name, value, name, value, ... */
class HeaderSet(vararg namesAndValues: String) {
    /**
     * Cloned, so a Java caller changing its array cannot alter the headers.
     */
    private val namesAndValues: Array<out String> = namesAndValues.clone()

    val size: Int
        get() = namesAndValues.size / 2

    fun name(index: Int): String = namesAndValues[index * 2]

    fun value(index: Int): String = namesAndValues[index * 2 + 1]
}
