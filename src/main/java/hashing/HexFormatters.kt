package hashing

import java.util.Locale

object HexFormatters {
    /** One byte as two lowercase hex digits; a negative byte is read as unsigned (-1 gives "ff"). */
    @JvmField
    val BYTE_TO_HEX: (Byte) -> CharSequence = { "%02x".format(Locale.US, it) }
}
