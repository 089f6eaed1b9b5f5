/*
 * Picks the binding class for each chat layout id when DataBindingUtil inflates or binds one. Only
 * the single-view overload builds anything; multi-root lookups return null, tag lookups return 0,
 * and unknown layout ids return null.
 */
package chatbinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.app.main.R

/** Maps the chat layouts to their bindings for DataBindingUtil; added to the app's binder mapper. */
class ChatDataBinderMapper : DataBinderMapper() {
    /**
     * The binding component is ignored; each binding is built from the view alone.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.chat_item_message_sent -> ItemMessageSentBinding(view)
            R.layout.chat_item_message_received -> ItemMessageReceivedBinding(view)
            R.layout.chat_item_flag_notice -> ItemFlagNoticeBinding(view)
            R.layout.chat_item_flag_status -> ItemFlagStatusBinding(view)
            R.layout.chat_item_separator -> ItemSeparatorBinding(view)
            R.layout.chat_item_attachment -> ItemAttachmentBinding(view)
            else -> null
        }

    /**
     * Layouts with several root views are not mapped.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
