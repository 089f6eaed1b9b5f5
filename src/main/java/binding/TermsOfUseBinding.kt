/*
 * Binds the terms of use screen: bind looks up the text, checkbox and accept button by id under
 * the given root and keeps the root for getRoot.
 */
package binding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.branelor.app.main.R
import com.google.android.material.button.MaterialButton

/** Views of the terms of use screen (layout auth_terms_of_use). */
class TermsOfUseBinding private constructor(
    private val rootView: View,
    @JvmField val termsText: TextView,
    @JvmField val termsCheckbox: CheckBox,
    @JvmField val acceptButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is missing, so a layout that
         * lacks a view fails at bind, not on later use.
         */
        @JvmStatic
        fun bind(view: View) = TermsOfUseBinding(
            view,
            ViewCompat.requireViewById(view, R.id.terms_text),
            ViewCompat.requireViewById(view, R.id.terms_checkbox),
            ViewCompat.requireViewById(view, R.id.terms_accept_button),
        )
    }
}
