package listeners

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import survey.databinding.ItemMultipleChoiceBinding
import survey.databinding.ItemSingleChoiceBinding
import survey.questions.QuestionAdapter

/**
 * Click handlers of the survey rows, by [case]:
 * 12 and 13 show the row's date or time picker ([target]) on the adapter's ([owner]) fragment
 * manager; 14 and 15 open or close a multiple or single choice dropdown list as its toggle
 * ([target]) is now checked or not, [owner] being the row's binding.
 */
class ViewClickListener(private val case: Int, private val target: Any, private val owner: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any other case does nothing.
        when (case) {
            // The casts throw ClassCastException when target or owner do not fit the case.
            12 -> (target as DialogFragment).show((owner as QuestionAdapter).fragmentManager, "date_picker")
            13 -> (target as DialogFragment).show((owner as QuestionAdapter).fragmentManager, "time_picker")
            14, 15 -> {
                val list = if (case == 14) (owner as ItemMultipleChoiceBinding).answerOption
                else (owner as ItemSingleChoiceBinding).answerOption
                // Reads the toggle after the click, so the list follows its new state.
                list.visibility = if ((target as CompoundButton).isChecked) View.VISIBLE else View.GONE
            }
        }
    }
}
