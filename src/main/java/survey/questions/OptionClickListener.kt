package survey.questions

import android.view.View
import android.widget.CompoundButton
import survey.model.Answer
import survey.model.QuestionOption
import survey.model.QuestionUI

/**
 * A click on an inline option row stores it. [case] 1, a radio row: the option becomes the
 * question's answer. [case] 0, a check box row: the option is added to or removed from the
 * question's multiple choice answers as the box is now checked or not.
 */
class OptionClickListener(
    private val adapter: QuestionAdapter,
    private val questionUI: QuestionUI,
    private val option: QuestionOption,
    private val case: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = adapter.viewModel
        val id = questionUI.identifier
        if (case == 1) {
            // Replaces any earlier answer, so a question always has at most one chosen option.
            viewModel.answers[id] = Answer(optionId = option.id)
            return
        }
        // Removing the option first keeps each option at most once, whatever the box's state.
        val others = viewModel.multipleChoiceAnswers[id].orEmpty().filter { it.optionId != option.id }
        // Only check box rows reach here; their state has already toggled when the listener runs.
        viewModel.multipleChoiceAnswers[id] =
            if ((view as CompoundButton).isChecked) others + Answer(optionId = option.id) else others
    }
}
