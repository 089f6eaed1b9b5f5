package buffers

import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

object ByteBufferFiles {
    /** Writes the buffer's remaining bytes to file, replacing its content. */
    @JvmStatic
    @Throws(IOException::class)
    fun toFile(buffer: ByteBuffer, file: File?) {
        // A null file fails here with IllegalArgumentException ("file == null") before anything is
        // written.
        ByteBufferUtil.toFile(buffer, requireNotNull(file) { "file == null" })
    }
}
