/*
 * Checks that LayoutIdMap maps each data binding tag to its layout resource, and that both layout
 * ids keep their fixed numeric values.
 */
package livefeed

import com.branelor.app.main.R
import org.junit.Assert.assertEquals
import org.junit.Test

class LayoutIdMapTest {
    @Test
    fun bindingTagsGiveTheirLayouts() {
        assertEquals(
            mapOf("layout/live_feed_fragment_0" to R.layout.live_feed_fragment, "layout/live_feed_list_item_0" to R.layout.live_feed_list_item),
            LayoutIdMap.layoutNames,
        )
        assertEquals(listOf(2131558579, 2131558580), listOf(R.layout.live_feed_fragment, R.layout.live_feed_list_item))
    }
}
