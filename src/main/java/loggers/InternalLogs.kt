package loggers

import logging.InternalLogger

/**
 * DETACHED writes under the tag "SDK" for all code outside instances.
 */
object InternalLogs {
    /** The log for code that runs outside any SDK instance. */
    @JvmField
    val DETACHED = InternalLogger("SDK")
}
