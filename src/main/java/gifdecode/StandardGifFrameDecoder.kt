package gifdecode

import java.nio.ByteBuffer

/** Decodes the frames of one GIF from its encoded bytes, rawData. */
class StandardGifFrameDecoder(val rawData: ByteBuffer)
