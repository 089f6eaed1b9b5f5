package com.branelor.app.main.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * The header's product switch: checked means the rooms product. The user's changes reach the
 * listener; [setRoomsEnabled] shows the current product without reporting it back.
 */
class ProductSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwitchMaterial(context, attrs) {

    private var listener: ((Boolean) -> Unit)? = null

    init {
        // This fires on every change to isChecked, whether by the user or by code. setRoomsEnabled
        // masks its own changes.
        setOnCheckedChangeListener { _, checked -> listener?.invoke(checked) }
    }

    fun setSwitchChangedListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun setRoomsEnabled(enabled: Boolean) {
        val current = listener
        // The listener is detached during the change made by code, so the change is not reported
        // back as the user's.
        listener = null
        isChecked = enabled
        listener = current
    }
}
