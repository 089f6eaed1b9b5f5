package events

/** Receives events one at a time. */
interface EventListener {
    /**
     * The event may be null; implementations must accept it.
     */
    fun onEvent(event: Any?)
}
