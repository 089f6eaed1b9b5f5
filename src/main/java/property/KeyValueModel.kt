/*
 * Stores a key and a value as named properties of a Model; reading either one before it is set
 * gives an empty string.
 */
package property

import com.onesignal.common.modeling.Model

class KeyValueModel() : Model() {
    var key: String
        get() = getStringProperty("key", EmptyStringSupplier)
        set(value) {
            setStringProperty("key", value)
        }

    var value: Any
        get() = getAnyProperty("value", EmptyObjectSupplier)
        set(value) {
            setAnyProperty("value", value, forceChange = true)
        }
}
