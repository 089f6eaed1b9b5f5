/*
 * Only the single-view lookup is mapped. Every other lookup answers null or 0, leaving those cases
 * to the other mappers it is merged with.
 */
package databinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.app.main.R

/** Maps MainActivity's layout to [ActivityMainBinding] for DataBindingUtil; added to the app's binder mapper. */
class MainDataBinderMapper : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.activity_main) ActivityMainBinding(view) else null

    /**
     * No multi-root layout is handled.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    /**
     * 0 means no layout is known for the tag.
     */
    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
