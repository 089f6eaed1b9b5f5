@file:JvmName("BooleanExtensions")

package extensions

/** Null-safe readings of nullable values: null counts as false, true or zero. */
fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * orTrue reads null as true, unlike orFalse and isTrue.
 */
fun Boolean?.orTrue(): Boolean = this ?: true

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L
