package survey.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import survey.questions.R

/** View binding of item_multiple_choice.xml. */
class ItemMultipleChoiceBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup throws IllegalArgumentException when the id is missing from the layout, so
     * layout edits fail when the binding is built.
     */
    val questionTitle: TextView = ViewCompat.requireViewById(rootView, R.id.question_title)
    val tvMultipleChoiceQuestion: TextView = ViewCompat.requireViewById(rootView, R.id.tv_multiple_choice_question)
    val tvMultipleChoiceOptionalIndicator: TextView = ViewCompat.requireViewById(rootView, R.id.tv_multiple_choice_optional_indicator)
    val tvMultipleChoiceQuestionDescription: TextView = ViewCompat.requireViewById(rootView, R.id.tv_multiple_choice_question_description)
    val cbDropdownMultipleChoiceOptions: CheckBox = ViewCompat.requireViewById(rootView, R.id.cb_dropdown_multiple_choice_options)
    /**
     * Lists the dropdown options through MultipleChoiceOptionAdapter when the question's isForTab
     * is set.
     */
    val answerOption: RecyclerView = ViewCompat.requireViewById(rootView, R.id.answer_option)
    /**
     * Holds the inline check box rows used when options are not in a dropdown.
     */
    val llMultipleChoiceOptionsContainer: LinearLayout = ViewCompat.requireViewById(rootView, R.id.ll_multiple_choice_options_container)
    val tvTextAnswerError: TextView = ViewCompat.requireViewById(rootView, R.id.tv_text_answer_error)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The layout root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemMultipleChoiceBinding(inflateRow(inflater, R.layout.item_multiple_choice, parent, attachToParent) as LinearLayout)
    }
}
