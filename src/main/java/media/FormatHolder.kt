package media

/** Receives the format of a stream when a read gives a format instead of a sample. */
class FormatHolder
