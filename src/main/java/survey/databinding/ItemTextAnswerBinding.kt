package survey.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import survey.questions.R

/** View binding of item_text_answer.xml. */
class ItemTextAnswerBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup throws IllegalArgumentException when the id is missing from the layout.
     */
    val questionTitle: TextView = ViewCompat.requireViewById(rootView, R.id.question_title)
    val tvTextAnswerQuestion: TextView = ViewCompat.requireViewById(rootView, R.id.tv_text_answer_question)
    val tvTextAnswerOptionalIndicator: TextView = ViewCompat.requireViewById(rootView, R.id.tv_text_answer_optional_indicator)
    val tvTextAnswerQuestionDescription: TextView = ViewCompat.requireViewById(rootView, R.id.tv_text_answer_question_description)
    val noteAnswerText: TextInputLayout = ViewCompat.requireViewById(rootView, R.id.note_answer_text)
    /**
     * EditorActionHandler clears this field's focus on Done; AnswerTextWatcher case 3 stores its
     * text as the answer value.
     */
    val etTextAnswer: TextInputEditText = ViewCompat.requireViewById(rootView, R.id.et_text_answer)
    val tvTextAnswerError: TextView = ViewCompat.requireViewById(rootView, R.id.tv_text_answer_error)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The layout root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemTextAnswerBinding(inflateRow(inflater, R.layout.item_text_answer, parent, attachToParent) as LinearLayout)
    }
}
