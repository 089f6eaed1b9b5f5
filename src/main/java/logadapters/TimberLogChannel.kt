package logadapters

import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/** Sends a named logger's messages to Timber under the logger's name as tag. */
class TimberLogChannel(private val tag: String) : LogChannel {
    override fun log(priority: Int, message: String) {
        // Timber.tag applies only to the next log call, so it is set every time.
        Timber.tag(tag).log(priority, message)
    }

    companion object {
        /** Set once any channel has been handed out. */
        @JvmField
        val inited = AtomicBoolean(false)
    }
}
