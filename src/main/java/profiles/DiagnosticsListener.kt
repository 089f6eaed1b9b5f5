package profiles

/** Hears what the profile installer did. */
interface DiagnosticsListener {
    /**
     * Takes no details; only the fact that it happened is reported.
     */
    fun onCompressedProfile()

    /** code is one of the installer's result codes; o is a detail such as the cause of a failure. */
    fun onResultReceived(i: Int, o: Any?)
}
