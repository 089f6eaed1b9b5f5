package hooks

/** A component that can be told to let go of what it holds. */
interface ComponentHook {
    /**
     * Returns nothing, so callers learn of no failure while letting go.
     */
    fun dispose()
}
