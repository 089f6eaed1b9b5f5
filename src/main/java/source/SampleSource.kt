package source

import media.FormatHolder
import media.SampleBuffer

/** A stream of media samples read by a renderer. */
interface SampleSource {
    fun isReady(): Boolean

    /**
     * Returns Unit, so an error can reach the caller only as a thrown exception.
     */
    fun maybeThrowError()

    /** Fills the buffer or the format holder and returns what was read, as a negative result code. */
    fun readData(k1: FormatHolder?, f: SampleBuffer, i: Int): Int

    /** Skips samples up to the given time and returns how many were skipped. */
    fun skipData(l: Long): Int
}
