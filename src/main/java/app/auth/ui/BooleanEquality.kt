/*
 * Tests two Booleans for equality: (true, true) and (false, false) give true.
 */
package app.auth.ui

object BooleanEquality : (Boolean, Boolean) -> Boolean {
    override operator fun invoke(x: Boolean, y: Boolean): Boolean {
        return if (x) y else !y
    }
}
