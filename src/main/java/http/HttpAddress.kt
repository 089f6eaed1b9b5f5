package http

/** A request URL. */
class HttpAddress(val urlString: String) {
    /**
     * Gives back the URL exactly as constructed.
     */
    override fun toString(): String = urlString
}
