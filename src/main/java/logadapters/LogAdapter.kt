package logadapters

/** Hands out a log channel per name. */
interface LogAdapter {
    /**
     * Called with the logger's name; the channel writes under it.
     */
    fun newChannel(s1: String): LogChannel
}
