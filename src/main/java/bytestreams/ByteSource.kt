package bytestreams

import java.io.EOFException

/** Gives bytes back as numbers and lines. */
interface ByteSource {
    /**
     * Reads a signed decimal number and stops before the first byte that is not part of it.
     * Throws NumberFormatException when no digits come first or the number does not fit a Long.
     */
    @Throws(EOFException::class)
    fun readDecimalLong(): Long

    /** Reads up to the next "\n" or "\r\n", which is consumed but not returned. */
    @Throws(EOFException::class)
    fun readUtf8LineStrict(limit: Long): String
}
