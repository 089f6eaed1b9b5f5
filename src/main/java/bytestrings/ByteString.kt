package bytestrings

import hashing.HexFormatters
import java.security.MessageDigest

/** An immutable run of bytes. */
class ByteString(private val bytes: ByteArray) {
    /** The digest of these bytes under a MessageDigest algorithm such as "MD5". */
    fun digest(algorithm: String): ByteString = ByteString(MessageDigest.getInstance(algorithm).digest(bytes))

    /** Two lowercase hex digits per byte. */
    fun hex(): String = bytes.joinToString("", transform = HexFormatters.BYTE_TO_HEX)

    /**
     * Compares contents, not array identity, in line with hashCode below.
     */
    override fun equals(other: Any?): Boolean = other is ByteString && other.bytes.contentEquals(bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    /**
     * For example, the bytes 0x0a 0xff print as [hex=0aff].
     */
    override fun toString(): String = "[hex=${hex()}]"
}
