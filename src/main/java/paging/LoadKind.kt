package paging

/** Which end of a paged list a load fills: all of it, before it, or after it. */
enum class LoadKind {
    /**
     * REFRESH fills the whole list, unlike the two one-ended loads below.
     */
    REFRESH,
    PREPEND,
    APPEND,
}
