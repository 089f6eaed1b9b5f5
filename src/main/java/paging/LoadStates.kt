package paging

/** How loading stands at each end of a paged list. */
data class LoadStates(val refresh: State, val prepend: State, val append: State) {
    /**
     * Each end of the list carries one of these on its own.
     */
    enum class State {
        NOT_LOADING,
        LOADING,
        ERROR,
    }
}
