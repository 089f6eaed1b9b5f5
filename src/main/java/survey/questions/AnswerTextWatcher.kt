package survey.questions

import android.text.Editable
import android.text.TextWatcher
import survey.model.Answer
import survey.model.QuestionUI

/**
 * Stores what a row's field holds as the question's answer value. [case] names the field: 0 email,
 * 1 phone number, 2 signature date, 3 text answer.
 */
class AnswerTextWatcher(
    private val adapter: QuestionAdapter,
    private val questionUI: QuestionUI,
    val case: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Replaces the whole answer, so an optionId or dateTime stored for the question is
        // dropped. case does not change what is stored, and a null s stores a null value.
        adapter.viewModel.answers[questionUI.identifier] = Answer(value = s?.toString())
    }
}
