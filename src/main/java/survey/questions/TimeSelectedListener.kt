package survey.questions

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import java.util.Locale
import kotlin.jvm.internal.Ref
import survey.databinding.ItemDateTimeBinding
import survey.model.Answer
import survey.model.QuestionUI

/**
 * The time picker's confirm button ([case] 0): stores the picked time as HH:mm on the row's shared
 * answer, keeping its date, saves that answer for the question and shows the time on the row.
 */
class TimeSelectedListener(
    private val adapter: QuestionAdapter,
    private val picker: MaterialTimePicker,
    private val binding: ItemDateTimeBinding,
    private val selectedAnswer: Ref.ObjectRef<Answer>,
    private val questionUI: QuestionUI,
    val case: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Locale.US keeps the digits ASCII on any device; hour 9, minute 5 gives "09:05".
        val time = String.format(Locale.US, "%02d:%02d", picker.hour, picker.minute)
        val answer = selectedAnswer.element
        // Only the time changes and the date is kept; a null dateTime starts from an empty
        // Answer.DateTime().
        selectedAnswer.element = answer.copy(dateTime = (answer.dateTime ?: Answer.DateTime()).copy(time = time))
        // The updated shared answer is saved, so the date listener on the same row builds on this
        // time.
        adapter.viewModel.answers[questionUI.identifier] = selectedAnswer.element
        binding.tvTime.text = time
    }
}
