package extractor

/** Where a stream can be sought to. */
interface SeekIndex {
    /**
     * Implementations such as UnseekableIndex may report an unknown duration here.
     */
    val durationUs: Long
}
