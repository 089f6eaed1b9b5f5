package survey.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import survey.questions.R

/** View binding of item_checkbox_option.xml. */
class ItemCheckboxOptionBinding private constructor(private val rootView: CheckBox) : ViewBinding {
    /**
     * The layout's root is the check box itself, so no lookup is needed.
     */
    val optionCheckbox: CheckBox = rootView

    override fun getRoot(): CheckBox = rootView

    companion object {
        /**
         * Throws ClassCastException if the layout root is not a CheckBox.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemCheckboxOptionBinding(inflateRow(inflater, R.layout.item_checkbox_option, parent, attachToParent) as CheckBox)
    }
}
