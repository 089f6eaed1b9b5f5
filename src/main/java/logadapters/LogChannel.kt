package logadapters

/** Where one named logger's messages go. */
interface LogChannel {
    /** priority is an android.util.Log level. */
    fun log(priority: Int, message: String)
}
