package extractor

/** Input an extractor reads media data from. */
interface ExtractorStream
