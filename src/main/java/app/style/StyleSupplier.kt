/*
 * Function types over a Style: AlphaSupplier returns the style's alpha boxed as Any, and
 * SelfSupplier returns the style itself, on each call.
 */
package app.style

interface StyleSupplier : () -> Any {
    class AlphaSupplier(private val value: Style) : StyleSupplier {
        override fun invoke(): Any {
            return value.alpha
        }
    }

    class SelfSupplier(private val value: Style) : StyleSupplier {
        override fun invoke(): Any {
            return value
        }
    }
}
