package diffing

import androidx.recyclerview.widget.DiffUtil
import survey.model.QuestionUI

/**
 * Diffs survey questions ([case] 17): the same question by identifier, unchanged when all fields
 * are equal.
 */
class ItemDiffCallback(val case: Int) : DiffUtil.ItemCallback<QuestionUI>() {
    override fun areItemsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean =
        oldItem.identifier == newItem.identifier

    /**
     * case is not read. Contents compare with QuestionUI's equals, so any changed field rebinds
     * the row.
     */
    override fun areContentsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean =
        oldItem == newItem
}
