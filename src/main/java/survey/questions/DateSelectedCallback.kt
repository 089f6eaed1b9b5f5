package survey.questions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import survey.model.Answer
import survey.model.QuestionUI
import utils.ViewUtils

/**
 * Stores a confirmed date on the row's shared answer, keeping its time, saves that answer for the
 * question and shows the date on the row.
 */
class DateSelectedCallback(
    private val holder: DateTimeViewHolder,
    private val selectedAnswer: Ref.ObjectRef<Answer>,
    private val questionUI: QuestionUI,
    private val adapter: QuestionAdapter
) : (Long) -> Unit {
    override fun invoke(selection: Long) {
        // Formatted in UTC because the selection is UTC midnight; a zone west of UTC would give
        // the previous day. Locale.US keeps the digits ASCII.
        val date = SimpleDateFormat(ViewUtils.STORED_DATE_PATTERN, Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(selection))
        val answer = selectedAnswer.element
        // The copies keep any stored time; a null dateTime starts empty.
        selectedAnswer.element = answer.copy(dateTime = (answer.dateTime ?: Answer.DateTime()).copy(date = date))
        // The row's shared answer and the stored one are the same object after this.
        adapter.viewModel.answers[questionUI.identifier] = selectedAnswer.element
        holder.binding.tvDate.text = ViewUtils.formatDate(date, true, 2)
    }
}
