/*
 * Wraps the UTF-8 bytes of text in a ByteString, ready for digest or hex.
 */
package bytestrings

object ByteStrings {
    @JvmStatic
    fun encodeUtf8(text: String): ByteString = ByteString(text.toByteArray(Charsets.UTF_8))
}
