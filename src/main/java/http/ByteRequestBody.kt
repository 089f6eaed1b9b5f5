package http

import java.io.OutputStream

/** A request body of byteCount bytes taken from bytes at offset. */
class ByteRequestBody(
    val contentType: ContentType?,
    private val bytes: ByteArray,
    private val byteCount: Int,
    private val offset: Int,
) {
    fun contentLength(): Long = byteCount.toLong()

    fun writeTo(out: OutputStream) {
        // OutputStream.write throws IndexOutOfBoundsException when offset and byteCount fall
        // outside bytes.
        out.write(bytes, offset, byteCount)
    }
}
