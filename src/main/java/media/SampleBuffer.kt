package media

/** A buffer a sample is read into; flags tell what kind of sample it holds (4 means end of stream). */
class SampleBuffer {
    /**
     * A bit field: test flag 4 with a bitwise and, as other bits may be set.
     */
    @JvmField
    var flags: Int = 0
}
