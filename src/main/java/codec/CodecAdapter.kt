package codec

import android.media.MediaCodec

/** A started codec handed to the renderer. */
interface CodecAdapter {
    /**
     * Already configured and started when the adapter is handed out.
     */
    val codec: MediaCodec
}
