package resources

/** Holds one loaded resource. */
class ResourceHolder(private val resource: Any) {
    /**
     * Returns the very object it was given.
     */
    fun get(): Any = resource
}
