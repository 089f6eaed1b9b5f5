package logging

import timber.log.Timber

/** The app's logger, writing through Timber. */
class Logger {
    /**
     * A null tag leaves tagging to the planted trees.
     */
    fun debug(tag: String?, message: String, args: Array<Any>) {
        (if (tag != null) Timber.tag(tag) else Timber.asTree()).d(message, *args)
    }

    companion object {
        val shared = Logger()
    }
}
