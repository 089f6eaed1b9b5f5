package com.branelor.app.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

/** Shows the organization's alias in the header; hidden while there is none. */
class OrganizationAliasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setOrganizationAlias(alias: String?) {
        text = alias
        // Null and empty both hide the view; the text is set either way.
        isVisible = !alias.isNullOrEmpty()
    }
}
