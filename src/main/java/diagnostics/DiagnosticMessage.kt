package diagnostics

/** Builds an SDK log message only when the message is written; kind picks the text. */
class DiagnosticMessage(
    private val kind: Int,
    private val name: String?,
    private val origin: Throwable,
) : () -> String {
    /**
     * Only kind 18 is known. Any other kind throws when the message is built, not when it is
     * constructed.
     */
    override fun invoke(): String = when (kind) {
        // an instance was asked for by a name that has none
        18 -> "No SDK instance is registered under the name $name; a no-op instance is used. " +
            "It was asked for from:\n" + origin.stackTraceToString()
        else -> throw IllegalArgumentException("Unknown message kind $kind")
    }
}
