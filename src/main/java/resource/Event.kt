package resource

/** A value delivered once: [getContentIfNotHandled] hands it out the first time only; [content] always. */
open class Event<out T>(val content: T, hasBeenHandled: Boolean = false) {
    var hasBeenHandled: Boolean = hasBeenHandled
        private set

    /**
     * The first call marks it handled; every later call returns null, while content stays
     * readable.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
