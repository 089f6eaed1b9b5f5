package logging

import android.util.Log
import api.LogLevel
import api.LogTarget

/** The SDK's own log, written to logcat under tag. */
class InternalLogger(private val tag: String) {
    private val loggedOnce = HashSet<String>()

    /** With onlyOnce, a message already written is not written again. */
    fun log(
        level: LogLevel,
        target: LogTarget,
        message: () -> String,
        throwable: Throwable? = null,
        onlyOnce: Boolean = false,
    ) {
        // The text is built even when onlyOnce then skips it, since the text is the key.
        val text = message()
        // loggedOnce grows with every distinct once-only message and is never cleared.
        if (onlyOnce && !synchronized(loggedOnce) { loggedOnce.add(text) }) return
        Log.println(level.priority, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }

    companion object {
        /**
         * For Java callers: mask marks the arguments left at their defaults, as a Kotlin call
         * with default arguments does (8 throwable, 16 onlyOnce).
         */
        @JvmStatic
        fun log(
            logger: InternalLogger,
            level: LogLevel,
            target: LogTarget,
            message: () -> String,
            throwable: Throwable?,
            onlyOnce: Boolean,
            mask: Int,
        ) {
            logger.log(
                level,
                target,
                message,
                if (mask and 8 != 0) null else throwable,
                if (mask and 16 != 0) false else onlyOnce,
            )
        }
    }
}
