package codec

import android.media.MediaCodec

/** Adapter over a codec that is driven synchronously by its caller. */
class SyncCodecAdapter(override val codec: MediaCodec) : CodecAdapter
