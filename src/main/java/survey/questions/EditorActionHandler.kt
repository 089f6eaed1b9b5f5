package survey.questions

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import survey.databinding.ItemTextAnswerBinding

/** "Done" on a text answer's keyboard leaves the field and hides the keyboard ([case] 0). */
class EditorActionHandler(val case: Int, private val binding: ItemTextAnswerBinding) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for other actions lets the default handling run.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        binding.etTextAnswer.clearFocus()
        val keyboard = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden through the field's own window token.
        keyboard.hideSoftInputFromWindow(view.windowToken, 0)
        return true
    }
}
