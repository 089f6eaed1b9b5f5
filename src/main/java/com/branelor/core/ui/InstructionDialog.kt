/*
 * Builds the views in code each time onCreateView runs. Title, message and button texts are read
 * from the fields only at that point, so set them before the dialog is shown. The two callbacks
 * are read at click time instead.
 */
package com.branelor.core.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * A dialog with a title, a message and an action button (actionText, or OK). A cancel button is
 * shown only when cancelText is set. Either button runs its callback and closes the dialog.
 */
class InstructionDialog : DialogFragment() {
    var title: String = ""
    var message: String = ""
    /**
     * String resource ids rather than texts, since they go to setText(Int).
     */
    var actionText: Int? = null
    var cancelText: Int? = null
    var onActionPressed: () -> Unit = {}
    var onCancelPressed: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 24 dp to pixels for the current screen; at density 2.0 this gives 48 px, and
        // toInt truncates any fraction.
        val padding = (24 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            text = title
            setTypeface(typeface, Typeface.BOLD)
            textSize = 18f
        })
        root.addView(TextView(context).apply { text = message })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Added to the row first, so the cancel button comes before the action button.
        cancelText?.let { cancel ->
            buttons.addView(Button(context).apply {
                setText(cancel)
                setOnClickListener {
                    onCancelPressed()
                    dismiss()
                }
            })
        }
        buttons.addView(Button(context).apply {
            // A null actionText falls back to the platform's OK string resource.
            setText(actionText ?: android.R.string.ok)
            setOnClickListener {
                // The callback runs before dismiss, while the dialog still exists.
                onActionPressed()
                dismiss()
            }
        })
        root.addView(buttons)
        return root
    }
}
