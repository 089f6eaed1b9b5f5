package survey.options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import survey.databinding.ItemCheckboxOptionBinding
import survey.model.QuestionOption
import survey.questions.SurveyViewModel

/**
 * The options of a multiple choice dropdown as check box rows, the question's stored options
 * checked. A click hands all options checked after it to [onOptionsSelected].
 */
class MultipleChoiceOptionAdapter(
    private val viewModel: SurveyViewModel,
    private val questionId: Int,
    private val onOptionsSelected: (List<QuestionOption>) -> Unit
) : ListAdapter<QuestionOption, MultipleChoiceOptionAdapter.OptionViewHolder>(OptionDiffCallback) {

    class OptionViewHolder(val binding: ItemCheckboxOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(ItemCheckboxOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = getItem(position)
        holder.binding.optionCheckbox.apply {
            text = option.text
            // With no stored answers the left side is null, and == true reads that as unchecked.
            isChecked = viewModel.multipleChoiceAnswers[questionId]?.any { it.optionId == option.id } == true
            setOnClickListener {
                // Read from the stored answers at click time, so earlier clicks in this list are
                // counted.
                val checked = viewModel.multipleChoiceAnswers[questionId].orEmpty()
                    .mapNotNull { it.optionId }.toMutableSet()
                // A CompoundButton toggles before its click listener runs, so isChecked is already
                // the new state.
                if (isChecked) checked += option.id else checked -= option.id
                // Filtering currentList keeps the display order and drops stored ids that are not
                // among the options.
                onOptionsSelected(currentList.filter { it.id in checked })
            }
        }
    }
}
