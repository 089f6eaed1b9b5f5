package survey.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import survey.questions.R

/** View binding of item_phone_number.xml. */
class ItemPhoneNumberBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Bound to R.id.email_title in item_phone_number.xml; changing that id makes this lookup throw
     * IllegalArgumentException.
     */
    val emailTitle: TextView = ViewCompat.requireViewById(rootView, R.id.email_title)
    val tvPhoneNumberQuestion: TextView = ViewCompat.requireViewById(rootView, R.id.tv_phone_number_question)
    val tvPhoneNumberOptionalIndicator: TextView = ViewCompat.requireViewById(rootView, R.id.tv_phone_number_optional_indicator)
    val tvPhoneNumberQuestionDescription: TextView = ViewCompat.requireViewById(rootView, R.id.tv_phone_number_question_description)
    /**
     * Its text becomes the answer value through AnswerTextWatcher case 1.
     */
    val etPhoneNumber: EditText = ViewCompat.requireViewById(rootView, R.id.et_phone_number)
    val tvTextAnswerError: TextView = ViewCompat.requireViewById(rootView, R.id.tv_text_answer_error)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The layout root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemPhoneNumberBinding(inflateRow(inflater, R.layout.item_phone_number, parent, attachToParent) as LinearLayout)
    }
}
