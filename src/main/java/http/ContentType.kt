package http

import java.nio.charset.Charset

/** A media type such as "text/plain; charset=utf-8"; toString gives it back as written. */
class ContentType(
    private val mediaType: String,
    val type: String,
    val subtype: String,
    private val charsetName: String?,
) {
    /** The charset parameter, or defaultValue when there is none or it is not supported. */
    fun charset(defaultValue: Charset?): Charset? {
        return try {
            // An invalid or unsupported name throws an IllegalArgumentException subclass, so it
            // falls back.
            if (charsetName != null) Charset.forName(charsetName) else defaultValue
        } catch (e: IllegalArgumentException) {
            defaultValue
        }
    }

    /**
     * Equality uses the text as written: differing case or spacing makes two types unequal.
     */
    override fun equals(other: Any?): Boolean = other is ContentType && other.mediaType == mediaType

    override fun hashCode(): Int = mediaType.hashCode()

    override fun toString(): String = mediaType
}
