package suppliers

/** A stored string value with the default it reads as before it is set. */
interface ValueSupplier {
    /**
     * What reads come back as until setValue is first called.
     */
    fun getDefaultValue(): String

    /**
     * After this call the default no longer applies.
     */
    fun setValue(value: String)
}
