package tracing

/** The display's frame time in nanoseconds, computed once; negative until then. */
object FrameDuration {
    @JvmField
    var nanos: Long = -1L
}
