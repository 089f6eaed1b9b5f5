package policy

/** The names of the fragment misuses a strict mode policy detects. */
class StrictModeFlags(val names: Set<String>) {
    /**
     * EMPTY names no misuse, so a policy built from it flags nothing.
     */
    companion object {
        @JvmField
        val EMPTY = StrictModeFlags(emptySet())
    }
}
