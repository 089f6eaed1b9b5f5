package survey.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import survey.questions.R

/** View binding of item_radio_option.xml. */
class ItemRadioOptionBinding private constructor(private val rootView: RadioButton) : ViewBinding {
    /**
     * The layout's root is the radio button itself, so no lookup is needed.
     */
    val optionRadio: RadioButton = rootView

    override fun getRoot(): RadioButton = rootView

    companion object {
        /**
         * Throws ClassCastException if the layout root is not a RadioButton.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemRadioOptionBinding(inflateRow(inflater, R.layout.item_radio_option, parent, attachToParent) as RadioButton)
    }
}
