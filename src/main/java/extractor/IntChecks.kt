package extractor

/**
 * Zero counts like any negative limit: both mean no limit.
 */
object IntChecks {
    /** A limit counts only when it is positive; 0 or less means no limit was given. */
    @JvmStatic
    fun isValidLimit(limit: Int): Boolean = limit > 0
}
