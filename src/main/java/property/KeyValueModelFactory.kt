/*
 * Creates a new KeyValueModel each time it is invoked, with no properties set.
 */
package property

object KeyValueModelFactory : (() -> KeyValueModel) {
    override fun invoke(): KeyValueModel {
        return KeyValueModel()
    }
}
