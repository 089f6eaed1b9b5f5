package diffing

import androidx.recyclerview.widget.DiffUtil
import survey.model.QuestionUI

/**
 * Diffs survey questions: the same question by identifier, unchanged when all fields are equal.
 * [case] is the index this callback had in R8's merged lambda group (17); only that one exists.
 */
class ItemDiffCallback(val case: Int) : DiffUtil.ItemCallback<QuestionUI>() {
    override fun areItemsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean =
        oldItem.identifier == newItem.identifier

    override fun areContentsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean =
        oldItem == newItem
}
