package callbacks

import android.view.View
import survey.databinding.ItemSingleChoiceBinding
import survey.model.Answer
import survey.model.QuestionOption
import survey.model.QuestionUI
import survey.questions.QuestionAdapter

/**
 * An option picked in a single choice dropdown ([case] 18): it becomes the question's answer, the
 * list shows the new choice, and the dropdown closes.
 */
class OptionSelectedCallback(
    val case: Int,
    private val binding: ItemSingleChoiceBinding,
    private val adapter: QuestionAdapter,
    private val questionUI: QuestionUI
) : (QuestionOption) -> Unit {
    override fun invoke(option: QuestionOption) {
        // Overwrites any earlier answer to this question, which keeps it to a single choice.
        adapter.viewModel.answers[questionUI.identifier] = Answer(optionId = option.id)
        // The whole list is redrawn so that the previous choice loses its mark.
        binding.answerOption.adapter?.notifyDataSetChanged()
        // Unchecking the toggle and hiding the list together close the dropdown.
        binding.cbDropdownSingleChoiceOptions.isChecked = false
        binding.answerOption.visibility = View.GONE
    }
}
