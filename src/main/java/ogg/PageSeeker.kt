package ogg

import extractor.ExtractorStream
import extractor.SeekIndex

/** Finds positions in a stream of pages. */
interface PageSeeker {
    /** Reads from the stream and returns the next position to read from, or -1 when seeking is done. */
    fun read(r: ExtractorStream): Long

    fun createSeekMap(): SeekIndex

    /**
     * Begins a seek towards l; read then returns positions to read from until it returns -1.
     */
    fun startSeek(l: Long)
}
