/*
 * Holds a static map of size two, filled once when the class loads, that pairs two layout resource
 * ids with their tag strings.
 */
package livefeed;

import java.util.HashMap;
import util.StringResources;

public abstract class LayoutIdMap {
    public static final HashMap layoutNames;

    static {
        HashMap hashMap = new HashMap(2);
        layoutNames = hashMap;
        // layout resource ids paired with their binding tags
        StringResources.putLayouts(2131558579, hashMap, "layout/live_feed_fragment_0", 2131558580, "layout/live_feed_list_item_0");
    }
}
