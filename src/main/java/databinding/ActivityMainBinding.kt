/*
 * Each view is looked up once, when the binding is constructed, and the screen's view model is
 * kept as a variable. There are no binding expressions, so executing, invalidating and field
 * changes do nothing. Updating viewModel changes no view.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.BR
import app.main.StartupViewModel
import com.branelor.app.main.R
import com.branelor.app.main.widget.BottomBarView
import com.branelor.app.main.widget.OrganizationAliasView
import com.branelor.app.main.widget.ProductSwitchView

/**
 * Binding of MainActivity's layout (activity_main). The header's product switch is one view, read
 * as [headerSwitch] for the user's changes and as [branelorSwitch] for the shown product.
 */
class ActivityMainBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * Properties are non-null, so a layout without one of these ids fails with a null pointer
     * error during construction.
     */
    @JvmField val actionButton: Button = root.findViewById(R.id.main_action_button)
    @JvmField val tvMenu: TextView = root.findViewById(R.id.main_tv_menu)
    @JvmField val roomsMenuBadgeView: View = root.findViewById(R.id.main_rooms_menu_badge)
    @JvmField val organizationAliasView: OrganizationAliasView = root.findViewById(R.id.main_organization_alias)
    @JvmField val headerSwitch: ProductSwitchView = root.findViewById(R.id.main_product_switch)
    /**
     * The same object as headerSwitch, not a second lookup; a change made through either name
     * shows through both.
     */
    @JvmField val branelorSwitch: ProductSwitchView = headerSwitch
    @JvmField val banner: TextView = root.findViewById(R.id.main_banner)
    @JvmField val bannerOverlay: View = root.findViewById(R.id.main_banner_overlay)
    @JvmField val progressUpdate: ProgressBar = root.findViewById(R.id.main_progress_update)
    @JvmField val progressView: ProgressBar = root.findViewById(R.id.main_progress_view)
    @JvmField val bottomNavigation: BottomBarView = root.findViewById(R.id.main_bottom_navigation)

    /** The screen's view model; the layout binds no expression to it. */
    var viewModel: StartupViewModel? = null

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Returning false tells the caller this binding has no such variable.
        if (variableId != BR.viewModel) return false
        // The cast accepts null to clear the variable; a value of any other type throws
        // ClassCastException.
        viewModel = value as StartupViewModel?
        return true
    }

    override fun executeBindings() {}

    override fun invalidateAll() {}

    /**
     * Always false, so no rebind is ever scheduled.
     */
    override fun hasPendingBindings(): Boolean = false

    /**
     * No observable fields are tracked, so no change is ever reported.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
