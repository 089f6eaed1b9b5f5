package codec

import java.io.IOException

/** Creates a configured, started codec wrapped in an adapter. */
interface CodecAdapterFactory {
    @Throws(IOException::class)
    fun createAdapter(h: CodecConfiguration): CodecAdapter
}
