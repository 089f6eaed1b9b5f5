/*
 * Supplies an empty string, typed as Any, for use as a default value.
 */
package property

object EmptyObjectSupplier : (() -> Any) {
    override fun invoke(): Any {
        return ""
    }
}
