/*
 * Wraps the login layout's root and five of its views. The constructor is private, so bind is the
 * only way to get an instance.
 */
package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.branelor.app.main.R
import com.google.android.material.button.MaterialButton

/** Views of the login screen (layout auth_login). */
class LoginBinding private constructor(
    private val rootView: View,
    @JvmField val usernameInput: EditText,
    @JvmField val passwordInput: EditText,
    @JvmField val rememberMe: CheckBox,
    @JvmField val loginButton: MaterialButton,
    @JvmField val messageText: TextView,
) : ViewBinding {

    /**
     * Returns the view that bind was given.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is missing under view, so a
         * mismatched layout fails here rather than on first use.
         */
        @JvmStatic
        fun bind(view: View) = LoginBinding(
            view,
            ViewCompat.requireViewById(view, R.id.login_username),
            ViewCompat.requireViewById(view, R.id.login_password),
            ViewCompat.requireViewById(view, R.id.login_remember_me),
            ViewCompat.requireViewById(view, R.id.login_button),
            ViewCompat.requireViewById(view, R.id.login_message),
        )
    }
}
