package survey.options

import androidx.recyclerview.widget.DiffUtil
import survey.model.QuestionOption

/** Diffs choice options by id and content. */
object OptionDiffCallback : DiffUtil.ItemCallback<QuestionOption>() {
    /**
     * The same id is the same option even if its text changed, so the row is rebound in place.
     */
    override fun areItemsTheSame(oldItem: QuestionOption, newItem: QuestionOption) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: QuestionOption, newItem: QuestionOption) = oldItem == newItem
}
