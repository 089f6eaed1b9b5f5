/*
 * A byte queue in one growable array: live bytes sit between start, the next read, and end, the
 * next write. Writes append at end after ensureRoom makes space, and reads consume by advancing
 * start. The number and line readers parse from start and consume only what they return, plus the
 * line's newline.
 */
package bytestreams

import java.io.EOFException

/** Bytes in memory: written at the end, read from the front. */
class Buffer : ByteSink, ByteSource {
    /**
     * Starts at 32 bytes and is replaced by a larger copy when a write needs more.
     */
    private var data = ByteArray(32)
    private var start = 0
    private var end = 0

    val size: Long
        get() = (end - start).toLong()

    override fun writeByte(b: Int): Buffer {
        ensureRoom(1)
        data[end++] = b.toByte()
        return this
    }

    override fun writeUtf8(text: String): Buffer = writeUtf8Range(0, text.length, text)

    override fun writeUtf8Range(beginIndex: Int, endIndex: Int, text: String): Buffer {
        val bytes = text.substring(beginIndex, endIndex).toByteArray(Charsets.UTF_8)
        ensureRoom(bytes.size)
        bytes.copyInto(data, end)
        end += bytes.size
        return this
    }

    /** Removes and returns everything as UTF-8 text. */
    fun readUtf8(): String {
        val text = String(data, start, end - start, Charsets.UTF_8)
        start = end
        return text
    }

    override fun readDecimalLong(): Long {
        if (start == end) throw EOFException()
        // An optional leading minus is stepped over before digits are counted.
        var pos = if (data[start] == '-'.code.toByte()) start + 1 else start
        val digitsStart = pos
        while (pos < end && data[pos] in '0'.code.toByte()..'9'.code.toByte()) pos++
        if (pos == digitsStart) {
            // Reached for a first byte that is not a digit, or for a lone "-"; coerceAtMost keeps
            // the index inside the data, so a buffer holding only "-" reports the minus byte
            // itself.
            throw NumberFormatException("Expected a digit or '-' but was 0x%02x".format(data[digitsStart.coerceAtMost(end - 1)]))
        }
        // String.toLong throws NumberFormatException when the number does not fit a Long
        val value = String(data, start, pos - start, Charsets.US_ASCII).toLong()
        // start advances only after a successful parse, so a failed read leaves the bytes in
        // place.
        start = pos
        return value
    }

    override fun readUtf8LineStrict(limit: Long): String {
        var newline = start
        // Finds the first newline; the limit is then checked against the bytes before it,
        // including any "\r": "abc\r\n" passes with limit 4 but throws with limit 3.
        while (newline < end && data[newline] != '\n'.code.toByte()) newline++
        if (newline == end || newline - start > limit) {
            throw EOFException("\\n not found: limit=$limit content=${String(data, start, end - start, Charsets.UTF_8)}")
        }
        // A "\r" is dropped only when it directly precedes the newline and the line is not empty.
        val lineEnd = if (newline > start && data[newline - 1] == '\r'.code.toByte()) newline - 1 else newline
        val line = String(data, start, lineEnd - start, Charsets.UTF_8)
        // Skips past the newline so the next read starts on the following line.
        start = newline + 1
        return line
    }

    private fun ensureRoom(count: Int) {
        // No copy is made while the bytes fit after end.
        if (end + count <= data.size) return
        val kept = end - start
        // The new size is double the old or exactly enough, whichever is larger, and only live
        // bytes are copied to the front. With size 32, start 20, end 32 and 5 more bytes: kept is
        // 12, the new size is 64, start becomes 0 and end 12.
        val grown = ByteArray(maxOf(data.size * 2, kept + count))
        data.copyInto(grown, 0, start, end)
        data = grown
        start = 0
        end = kept
    }
}
