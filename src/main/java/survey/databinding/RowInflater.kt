package survey.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a row layout the way generated bindings do: attached to [parent] only when asked. */
internal fun inflateRow(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attachToParent) parent?.addView(it) }
