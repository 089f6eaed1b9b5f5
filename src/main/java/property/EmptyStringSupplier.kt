/*
 * Supplies an empty string for use as a default string value.
 */
package property

object EmptyStringSupplier : (() -> String) {
    override fun invoke(): String {
        return ""
    }
}
