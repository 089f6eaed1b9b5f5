package common

/** A value read through [value]; [get] reads it as a flag. */
interface ValueSource {
    /**
     * get is true only when this returns Boolean true; null or anything else gives false.
     */
    fun value(): Any?

    fun get(): Boolean = value() == true
}

/** A [ValueSource] that always gives the value it was made with. */
class FixedValue(private val value: Any?) : ValueSource {
    override fun value(): Any? = value
}

/** A state: its [data] and whether producing it has finished. */
data class StateHolder(val data: ValueSource, val isFinished: Boolean)
