package http

/**
 * The Cache-Control directives of a message. Seconds are -1 when absent; headerValue is the raw
 * header when a single Cache-Control header gave every directive, else null.
 */
data class CacheDirectives(
    val noCache: Boolean,
    val noStore: Boolean,
    val maxAgeSeconds: Int,
    val sMaxAgeSeconds: Int,
    val isPrivate: Boolean,
    val isPublic: Boolean,
    val mustRevalidate: Boolean,
    val maxStaleSeconds: Int,
    val minFreshSeconds: Int,
    val onlyIfCached: Boolean,
    val noTransform: Boolean,
    val immutable: Boolean,
    val headerValue: String?,
)
