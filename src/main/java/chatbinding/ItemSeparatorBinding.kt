package chatbinding

import android.view.View

/** Binding of chat_item_separator: a divider line with no views to bind. */
class ItemSeparatorBinding(root: View) : ChatRowBinding(root)
