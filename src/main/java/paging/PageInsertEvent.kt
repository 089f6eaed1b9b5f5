package paging

/** Pages loaded into a list, with the placeholder counts around them and the load states after the load. */
data class PageInsertEvent(
    val loadType: LoadKind,
    val pages: List<*>,
    val placeholdersBefore: Int,
    val placeholdersAfter: Int,
    val sourceLoadStates: LoadStates,
    val mediatorLoadStates: LoadStates?,
)
