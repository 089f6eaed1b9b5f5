package api

import android.util.Log

/** How serious an SDK log message is, with the android.util.Log priority it is written at. */
enum class LogLevel(val priority: Int) {
    /**
     * Listed from least to most serious, as android.util.Log's priorities rise.
     */
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
}
