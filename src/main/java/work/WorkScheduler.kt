package work

import kotlinx.coroutines.delay

/** Runs work after a delay, keeping the tag of the work running now. */
class WorkScheduler {
    @Volatile
    var runningTag: String? = null
        private set

    /** Waits delayMillis, then runs work on input and returns its result (null without work). */
    suspend fun schedule(delayMillis: Long, tag: String?, input: Any?, work: (suspend (Any?) -> Any?)?): Any? {
        // delay can be cancelled: if cancelled while waiting, no tag is set and the work never
        // runs.
        delay(delayMillis)
        runningTag = tag
        try {
            return work?.invoke(input)
        } finally {
            // The tag is cleared even when the work throws or is cancelled.
            runningTag = null
        }
    }
}
