package encode

import com.bumptech.glide.load.Options
import java.io.File

/** Writes a decoded resource to a file for the disk cache. */
interface ResourceEncoder {
    /** Returns false when the data could not be written. */
    fun encode(o: Any?, file: File?, l: Options?): Boolean

    /** Which form of the resource is cached, as an ordinal of the cache's strategies. */
    fun getEncodeStrategy(l: Options?): Int
}
