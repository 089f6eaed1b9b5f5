package extractor

/** A stream that can only be read from the start; -9223372036854775807 means the duration is unknown. */
class UnseekableIndex(override val durationUs: Long) : SeekIndex
