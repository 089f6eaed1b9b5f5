package httputil

import java.util.Collections

object HttpUtils {
    /** The number in text: defaultValue when null or not a number, 0 when negative, at most Int.MAX_VALUE. */
    @JvmStatic
    fun toNonNegativeInt(defaultValue: Int, text: String?): Int {
        // Read as a Long, so values past Int.MAX_VALUE clamp; "1.5" or anything past Long's range
        // gives defaultValue.
        val value = text?.toLongOrNull() ?: return defaultValue
        return when {
            value > Int.MAX_VALUE -> Int.MAX_VALUE
            value < 0 -> 0
            else -> value.toInt()
        }
    }

    /** Throws ArrayIndexOutOfBoundsException unless offset and byteCount lie within an array of size. */
    @JvmStatic
    fun checkOffsetAndCount(size: Int, offset: Int, byteCount: Int) {
        // offset or byteCount is negative if either is; size - offset avoids the overflow of
        // offset + byteCount.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    /** A read-only list holding a copy of the elements. */
    @JvmStatic
    fun <T> immutableListOf(vararg elements: T): List<T> = Collections.unmodifiableList(elements.toList())
}
