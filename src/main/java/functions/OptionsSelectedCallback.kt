package functions

import survey.databinding.ItemMultipleChoiceBinding
import survey.model.Answer
import survey.model.QuestionOption
import survey.model.QuestionUI
import survey.questions.QuestionAdapter

/**
 * The options now checked in a multiple choice dropdown ([case] 5): they become the question's
 * multiple choice answers and the list shows them.
 */
class OptionsSelectedCallback(
    val case: Int,
    private val binding: ItemMultipleChoiceBinding,
    private val adapter: QuestionAdapter,
    private val questionUI: QuestionUI
) : (List<QuestionOption>) -> Unit {
    override fun invoke(options: List<QuestionOption>) {
        // Replaces any earlier answers of this question; an empty list leaves it with none.
        adapter.viewModel.multipleChoiceAnswers[questionUI.identifier] = options.map { Answer(optionId = it.id) }
        // Only the dropdown list is redrawn; with no adapter set, nothing happens.
        binding.answerOption.adapter?.notifyDataSetChanged()
    }
}
