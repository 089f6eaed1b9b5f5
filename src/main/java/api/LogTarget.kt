package api

/** Who an SDK log message is for: the app's developer, or the SDK's maintainers. */
enum class LogTarget {
    /**
     * Two targets; an exhaustive when over LogTarget must cover both.
     */
    USER,
    MAINTAINER,
}
