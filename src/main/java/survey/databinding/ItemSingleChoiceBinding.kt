package survey.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import survey.questions.R

/** View binding of item_single_choice.xml. */
class ItemSingleChoiceBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup throws IllegalArgumentException when the id is missing from the layout, so
     * layout edits fail when the binding is built.
     */
    val questionTitle: TextView = ViewCompat.requireViewById(rootView, R.id.question_title)
    val tvSingleChoiceQuestion: TextView = ViewCompat.requireViewById(rootView, R.id.tv_single_choice_question)
    val tvSingleChoiceOptionalIndicator: TextView = ViewCompat.requireViewById(rootView, R.id.tv_single_choice_optional_indicator)
    val tvSingleChoiceQuestionDescription: TextView = ViewCompat.requireViewById(rootView, R.id.tv_single_choice_question_description)
    val cbDropdownSingleChoiceOptions: CheckBox = ViewCompat.requireViewById(rootView, R.id.cb_dropdown_single_choice_options)
    /**
     * Lists the dropdown options through SingleChoiceOptionAdapter when the question's isForTab is
     * set.
     */
    val answerOption: RecyclerView = ViewCompat.requireViewById(rootView, R.id.answer_option)
    /**
     * Holds the inline radio rows used when options are not in a dropdown.
     */
    val radioGroupSingleChoiceOptions: RadioGroup = ViewCompat.requireViewById(rootView, R.id.radio_group_single_choice_options)
    val tvTextAnswerError: TextView = ViewCompat.requireViewById(rootView, R.id.tv_text_answer_error)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The layout root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemSingleChoiceBinding(inflateRow(inflater, R.layout.item_single_choice, parent, attachToParent) as LinearLayout)
    }
}
