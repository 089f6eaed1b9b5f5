package survey.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import survey.questions.R

/** View binding of item_signature.xml. */
class ItemSignatureBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup throws IllegalArgumentException when the id is missing from the layout.
     */
    val title: TextView = ViewCompat.requireViewById(rootView, R.id.title)
    val tvSignatureQuestion: TextView = ViewCompat.requireViewById(rootView, R.id.tv_signature_question)
    val tvSignatureQuestionOptionalIndicator: TextView = ViewCompat.requireViewById(rootView, R.id.tv_signature_question_optional_indicator)
    val tvSignatureQuestionDescription: TextView = ViewCompat.requireViewById(rootView, R.id.tv_signature_question_description)
    val btnAddSignature: Button = ViewCompat.requireViewById(rootView, R.id.btn_add_signature)
    val tiAddSignature: LinearLayout = ViewCompat.requireViewById(rootView, R.id.ti_add_signature)
    val questionTime: TextView = ViewCompat.requireViewById(rootView, R.id.question_time)
    /**
     * The answer value of a signature question holds this date, written through AnswerTextWatcher
     * case 2.
     */
    val answerDate: TextView = ViewCompat.requireViewById(rootView, R.id.answer_date)
    val tvTextAnswerError: TextView = ViewCompat.requireViewById(rootView, R.id.tv_text_answer_error)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The layout root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemSignatureBinding(inflateRow(inflater, R.layout.item_signature, parent, attachToParent) as LinearLayout)
    }
}
