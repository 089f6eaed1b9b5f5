package logadapters

/** Hands out a log channel per name. */
interface LogAdapter {
    fun newChannel(name: String): LogChannel
}
