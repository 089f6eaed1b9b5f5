package chatbinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** Binding of a chat row layout: its views are found once; it has no variables, so nothing to execute. */
abstract class ChatRowBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * There are no variables, so every set is refused by returning false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    /**
     * Nothing is observed, so no field change ever calls for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
