package survey.options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import survey.databinding.ItemRadioOptionBinding
import survey.model.QuestionOption
import survey.questions.SurveyViewModel

/**
 * The options of a single choice dropdown as radio rows, the question's stored option checked.
 * A click hands the option to [onOptionSelected].
 */
class SingleChoiceOptionAdapter(
    private val viewModel: SurveyViewModel,
    private val questionId: Int,
    private val onOptionSelected: (QuestionOption) -> Unit
) : ListAdapter<QuestionOption, SingleChoiceOptionAdapter.OptionViewHolder>(OptionDiffCallback) {

    class OptionViewHolder(val binding: ItemRadioOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(ItemRadioOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = getItem(position)
        holder.binding.optionRadio.apply {
            text = option.text
            // With no stored answer the left side is null, so no row is checked.
            isChecked = viewModel.answers[questionId]?.optionId == option.id
            // Nothing is stored here; onOptionSelected decides what is saved.
            setOnClickListener { onOptionSelected(option) }
        }
    }
}
