package util

/** Checks on ids and counts. */
object IdChecks {
    /** A valid id is positive; 0 stands for "none". */
    fun isValid(id: Long): Boolean = id > 0L
}

/**
 * Negative ids fail as well as 0, e.g. -3L is not a valid id.
 */
fun Long.isValidId(): Boolean = IdChecks.isValid(this)

fun Int.isPositive(): Boolean = this > 0

/**
 * Unlike isPositive, this is true for negative values, e.g. -2.
 */
fun Int.isNonZero(): Boolean = this != 0

/**
 * True for null, for "" and for whitespace-only text such as "  ".
 */
fun String?.isEmptyText(): Boolean = this.isNullOrBlank()
