package survey.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import survey.questions.R

/** View binding of item_email.xml. */
class ItemEmailBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup throws IllegalArgumentException when the id is missing from the layout.
     */
    val inputTitle: TextView = ViewCompat.requireViewById(rootView, R.id.input_title)
    val tvEmailQuestion: TextView = ViewCompat.requireViewById(rootView, R.id.tv_email_question)
    val tvEmailOptionalIndicator: TextView = ViewCompat.requireViewById(rootView, R.id.tv_email_optional_indicator)
    val tvEmailQuestionDescription: TextView = ViewCompat.requireViewById(rootView, R.id.tv_email_question_description)
    /**
     * Its text becomes the answer value through AnswerTextWatcher case 0.
     */
    val etEmail: EditText = ViewCompat.requireViewById(rootView, R.id.et_email)
    val tvTextAnswerError: TextView = ViewCompat.requireViewById(rootView, R.id.tv_text_answer_error)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The layout root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemEmailBinding(inflateRow(inflater, R.layout.item_email, parent, attachToParent) as LinearLayout)
    }
}
