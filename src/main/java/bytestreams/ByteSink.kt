package bytestreams

/** Takes bytes and UTF-8 text. */
interface ByteSink {
    fun writeByte(b: Int): ByteSink

    /**
     * Each write returns the sink, so calls can be chained.
     */
    fun writeUtf8(text: String): ByteSink

    /** Writes the UTF-8 bytes of text from beginIndex up to endIndex. */
    fun writeUtf8Range(beginIndex: Int, endIndex: Int, text: String): ByteSink
}
