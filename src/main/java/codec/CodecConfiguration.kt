package codec

import android.media.MediaCodecInfo
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

/** Everything needed to create and configure one codec: which codec, its format, output and crypto. */
class CodecConfiguration(
    val codecInfo: MediaCodecInfo,
    val mediaFormat: MediaFormat?,
    val surface: Surface?,
    val crypto: MediaCrypto?,
)
