package playback

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.io.IOException

/** Points the platform's extractor and metadata retriever at a media source. */
interface PlaybackHooks {
    /**
     * Declared so that Java callers must handle an IOException from opening the source.
     */
    @Throws(IOException::class)
    fun initializeExtractor(extractor: MediaExtractor, o: Any?)

    fun initializeRetriever(retriever: MediaMetadataRetriever, o: Any?)
}
