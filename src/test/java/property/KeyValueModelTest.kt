/*
 * Checks that each KeyValueModelFactory call returns a new model whose key and value read as empty
 * strings until set, then read back what was set.
 */
package property

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

class KeyValueModelTest {
    @Test
    fun unsetPropertiesReadEmptyAndSetOnesReadBack() {
        val model = KeyValueModelFactory()
        assertNotSame(model, KeyValueModelFactory())
        assertEquals(listOf("", ""), listOf(model.key, model.value))
        model.key = "tag"
        model.value = 5
        assertEquals(listOf("tag", 5), listOf(model.key, model.value))
    }
}
