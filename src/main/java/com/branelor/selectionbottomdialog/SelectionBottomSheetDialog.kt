package com.branelor.selectionbottomdialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.helpers.SectionsMapper
import com.branelor.app.main.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uimodels.GroupedSelectableItem
import uimodels.SelectableItem

/**
 * A bottom sheet listing "items" to check, with those in "selected_items" checked at the start.
 * Arguments: "title"; "single_selection" (checking one unchecks the rest); "min_one_selected"
 * (saving needs a checked item; otherwise a no-filter button clears the selection);
 * "list_headers" (group headers are shown as titles, not as items); "is_search_active" (a search
 * field filters the list by name); "is_saving_active" (after saving, the sheet stays open and
 * locked until its owner dismisses it or calls showError).
 */
class SelectionBottomSheetDialog : BottomSheetDialogFragment() {
    /** Gets the checked items as an ArrayList when the user saves. */
    var selectionCallback: (Any?) -> Unit = {}

    /** Gets null when the user picks no filter, then noFilterResponse runs. */
    var noFilterCallback: (Any?) -> Unit = {}
    var noFilterResponse: () -> Unit = {}
    var cancelCallback: () -> Unit = {}

    /** Gets the items checked when the sheet opened and those checked at saving. */
    var onSelectionChanged: (List<SelectableItem>, List<SelectableItem>) -> Unit = { _, _ -> }

    private var items: List<SelectableItem> = emptyList()
    private var previous: List<SelectableItem> = emptyList()
    private var checked = BooleanArray(0)
    /**
     * One view per item, at the item's index, so rows, items and checked share indices.
     */
    private val rows = ArrayList<View>()
    private val buttons = ArrayList<Button>()
    private var saveButton: Button? = null
    private var errorText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = requireArguments()
        // Entries not of type SelectableItem are dropped; a missing argument gives an empty list.
        items = (args.getSerializable("items") as? Array<*>).orEmpty().filterIsInstance<SelectableItem>()
        previous = (args.getSerializable("selected_items") as? Array<*>).orEmpty().filterIsInstance<SelectableItem>()
        // An item starts checked when it equals one in selected_items.
        checked = BooleanArray(items.size) { items[it] in previous }
        val single = args.getBoolean("single_selection")
        val headers = args.getBoolean("list_headers")
        val minOne = args.getBoolean("min_one_selected")
        val padding = (16 * resources.displayMetrics.density).toInt()

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            text = args.getString("title")
            setTypeface(typeface, Typeface.BOLD)
            textSize = 18f
        })
        if (args.getBoolean("is_search_active")) {
            root.addView(EditText(context).apply {
                setHint(android.R.string.search_go)
                addTextChangedListener(SearchWatcher())
            })
        }
        errorText = TextView(context).apply {
            setTextColor(Color.RED)
            visibility = View.GONE
        }
        root.addView(errorText)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        rows.clear()
        items.forEachIndexed { index, item ->
            val row = if (headers && item is GroupedSelectableItem && item.isHeader) {
                TextView(context).apply {
                    text = item.name
                    setTypeface(typeface, Typeface.BOLD)
                }
            } else {
                CheckBox(context).apply {
                    text = item.name
                    isChecked = checked[index]
                    setOnCheckedChangeListener { _, isChecked -> onItemChecked(index, isChecked, single, minOne) }
                }
            }
            rows.add(row)
            list.addView(row)
        }
        // Height 0 with weight 1 gives the list the space left over, keeping the buttons on
        // screen.
        root.addView(ScrollView(context).apply { addView(list) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))

        val buttonRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Refilled with each new view, so locking touches only this view's buttons.
        buttons.clear()
        if (!minOne) {
            buttonRow.addView(button(R.string.selection_no_filter) { onNoFilter() })
        }
        // Cancelling the dialog runs onCancel, and so cancelCallback.
        buttonRow.addView(button(android.R.string.cancel) { dialog?.cancel() })
        saveButton = button(android.R.string.ok) { onSave() }.also { buttonRow.addView(it) }
        root.addView(buttonRow)
        // Needs saveButton set; called earlier it would do nothing.
        updateSaveButton(minOne)
        return root
    }

    private fun button(text: Int, onClick: () -> Unit): Button = Button(requireContext()).apply {
        setText(text)
        setOnClickListener { onClick() }
        buttons.add(this)
    }

    private fun onItemChecked(index: Int, isChecked: Boolean, single: Boolean, minOne: Boolean) {
        checked[index] = isChecked
        // Unchecking another CheckBox fires onItemChecked again with false, which only clears that
        // index.
        if (single && isChecked) {
            for (i in checked.indices) {
                if (i != index && checked[i]) {
                    checked[i] = false
                    (rows[i] as? CheckBox)?.isChecked = false
                }
            }
        }
        updateSaveButton(minOne)
    }

    private fun updateSaveButton(minOne: Boolean) {
        // Without min_one_selected, saving stays enabled even when nothing is checked.
        saveButton?.isEnabled = !minOne || checked.any { it }
    }

    private fun onNoFilter() {
        noFilterCallback(null)
        noFilterResponse()
        dismiss()
    }

    private fun onSave() {
        // The selection keeps the items' order, not the order in which they were checked.
        val selected = items.filterIndexed { index, _ -> checked[index] }
        // Hidden before the callbacks run, so an error shown by a synchronous showError stays
        // visible.
        errorText?.visibility = View.GONE
        selectionCallback(ArrayList(selected))
        onSelectionChanged(previous, selected)
        // The owner must then call dismiss or showError, or the sheet stays locked.
        if (requireArguments().getBoolean("is_saving_active")) {
            setLocked(true)
        } else {
            dismiss()
        }
    }

    private fun setLocked(locked: Boolean) {
        (rows + buttons).forEach { it.isEnabled = !locked }
        if (!locked) updateSaveButton(requireArguments().getBoolean("min_one_selected"))
    }

    /** Shows message, with the error code when there is one, and unlocks the sheet for another try. */
    fun showError(message: String, errorCode: Int?) {
        // Before the view exists this does nothing.
        val text = errorText ?: return
        text.text = if (errorCode != null) "$message ($errorCode)" else message
        text.visibility = View.VISIBLE
        setLocked(false)
    }

    /**
     * Runs on back, an outside tap or the cancel button, but not on the dismiss after saving.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallback()
    }

    private inner class SearchWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            val query = s?.toString().orEmpty().trim()
            rows.forEachIndexed { index, row ->
                val matches = query.isEmpty() || items[index].name.contains(query, ignoreCase = true)
                row.visibility = if (matches) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        /**
         * Shows the grouped sheet whose owner saves the selection itself: group headers are
         * shown as titles and the sheet stays locked after saving until dismissed or showError.
         */
        @JvmStatic
        fun create(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<out SelectableItem>,
            selectedItems: Array<out SelectableItem>,
        ): SelectionBottomSheetDialog = SectionsMapper().showSelectionDialog(
            fragmentManager,
            title,
            items,
            selectedItems,
            disableSelection = true,
            showHeaders = true,
        )
    }
}
