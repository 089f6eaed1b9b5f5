package com.branelor.app.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible

/** The bottom bar of the main screen with its unread badge: the count, hidden at zero. */
class BottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val badge = TextView(context).apply {
        isVisible = false
        // These padding values are pixels, not dp.
        setPadding(16, 4, 16, 4)
    }

    init {
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END))
    }

    fun setBadgeCount(count: Int) {
        badge.text = count.toString()
        // The text is set even while hidden, so the count is already right when the badge appears.
        // A negative count also hides it.
        badge.isVisible = count > 0
    }
}
