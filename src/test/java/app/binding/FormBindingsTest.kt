/*
 * Inflates data binding layouts under Theme.App and checks each against its state object. Each
 * binding is expected to show the state's label and toggle text, and to show or hide the toggle
 * from the state's flag. For bindings with an input, typing into the EditText writes the text back
 * into the same state object. ContactEditBinding also caps the text and shows a counter when the
 * max length is positive. Binding a null state empties the views and stops the write-back.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.ViewDataBinding
import com.branelor.app.main.R
import model.ContactEditState
import model.ContactFormState
import model.DropdownState
import model.ListItemState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FormBindingsTest {
    /**
     * The Theme.App wrapper gives the layouts' themed views a theme to resolve their attributes;
     * inflating with a null parent returns the layout's root view.
     */
    private fun inflate(layout: Int): View =
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App))
            .inflate(layout, null)

    private fun bind(binding: ViewDataBinding, state: Any?) {
        // setVariable returns false when the layout declares no such variable, so the assert
        // catches a layout without a state variable. executePendingBindings applies the state at
        // once, not on the next frame.
        assertTrue(binding.setVariable(BR.state, state))
        binding.executePendingBindings()
    }

    private fun assertField(label: TextView, toggle: TextView, labelText: String, toggleText: String, toggleShown: Boolean) {
        assertEquals(labelText, label.text.toString())
        assertEquals(toggleText, toggle.text.toString())
        assertEquals(if (toggleShown) View.VISIBLE else View.GONE, toggle.visibility)
    }

    /** Keys 1, 2 and 3 of TextAttrChangedListener: each binding shows its state, and typing writes back into it. */
    @Test
    fun inputFormsShowStateAndTypingWritesBack() {
        val form = ContactFormBinding(inflate(R.layout.binding_contact_form))
        val edit = ContactEditBinding(inflate(R.layout.binding_contact_edit))
        val button = ButtonFormBinding(inflate(R.layout.binding_button_form))
        // Each case holds a binding, its state, and that binding's input, label and toggle views,
        // because the view names differ from layout to layout.
        val cases = listOf(
            Triple(form, ContactFormState("Phone", true, "optional", "555"), Triple(form.phoneField, form.phoneTooltipText, form.toggleView)),
            Triple(edit, ContactEditState("Note", true, "max 20", "hi", 20), Triple(edit.phoneField, edit.labelView, edit.toggleView)),
            Triple(button, ContactFormState("Code", true, "required", "42"), Triple(button.inputField, button.labelView, button.toggleView)),
        )
        for ((binding, state, views) in cases) {
            val (input: EditText, label, toggle) = views
            // The text is read before binding, because typing later changes the same state object.
            val shown = state.text
            bind(binding, state)
            assertEquals(shown, input.text.toString())
            // The toggle is expected to be visible in every case, since every state here passes
            // true as its second field.
            assertField(label, toggle, state.label!!, state.toggleText!!, true)
            // Appending to the Editable fires the binding's text listener, which writes the whole
            // new text into the state.
            input.text!!.append("7")
            assertEquals(shown + "7", state.text)
        }
    }

    /** Bindings without an input (0x3 and 0x5 masks) show the label and hide an untoggled toggle. */
    @Test
    fun labelOnlyBindingsShowLabelAndToggle() {
        val dropdown = DropdownBinding(inflate(R.layout.binding_dropdown))
        bind(dropdown, DropdownState("Language", true, "change"))
        assertField(dropdown.labelView, dropdown.toggleView, "Language", "change", true)
        val list = ListItemBinding(inflate(R.layout.binding_list_item))
        bind(list, ListItemState("Children", false, "hidden"))
        // A false second field hides the toggle while its text is still set.
        assertField(list.labelView, list.toggleView, "Children", "hidden", false)
        // A null state leaves the label and toggle texts empty and hides the toggle.
        bind(list, null)
        assertField(list.labelView, list.toggleView, "", "", false)
    }

    /** Counter and length limit only for a positive max length; a null state clears everything. */
    @Test
    fun contactEditLimitsLengthOnlyForPositiveMaxAndNullClears() {
        val edit = ContactEditBinding(inflate(R.layout.binding_contact_edit))
        // With max length 3, the text abcdef is shown as abc. Text set later is cut as well, and
        // the cut text reaches the state: wxyz becomes wxy.
        val limited = ContactEditState("Note", true, "short", "abcdef", 3)
        bind(edit, limited)
        assertTrue(edit.nestedInputLayout.isCounterEnabled)
        assertEquals(3, edit.nestedInputLayout.counterMaxLength)
        assertEquals("abc", edit.phoneField.text.toString())
        edit.phoneField.setText("wxyz")
        assertEquals("wxy", limited.text)

        // A max length of 0 turns the counter off and shows the whole text uncut.
        bind(edit, ContactEditState("Note", false, null, "abcdef", 0))
        assertFalse(edit.nestedInputLayout.isCounterEnabled)
        assertEquals("abcdef", edit.phoneField.text.toString())

        bind(edit, limited)
        // Binding back to the limited state and then to null detaches it: text typed afterwards no
        // longer reaches it, so it keeps wxy.
        bind(edit, null)
        assertFalse(edit.nestedInputLayout.isCounterEnabled)
        assertEquals("", edit.phoneField.text.toString())
        assertField(edit.labelView, edit.toggleView, "", "", false)
        edit.phoneField.text!!.append("typed")
        assertEquals("wxy", limited.text)
    }
}
