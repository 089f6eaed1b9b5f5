package survey.questions

import recycler.BaseViewHolder
import survey.databinding.ItemDateTimeBinding
import survey.databinding.ItemEmailBinding
import survey.databinding.ItemMultipleChoiceBinding
import survey.databinding.ItemPhoneNumberBinding
import survey.databinding.ItemScaleBinding
import survey.databinding.ItemSignatureBinding
import survey.databinding.ItemSingleChoiceBinding
import survey.databinding.ItemTextAnswerBinding

// One holder per row layout of QuestionAdapter; each keeps its adapter and its binding.

class TextAnswerViewHolder(val adapter: QuestionAdapter, val binding: ItemTextAnswerBinding) :
    BaseViewHolder(binding.root)

class SingleChoiceViewHolder(val adapter: QuestionAdapter, val binding: ItemSingleChoiceBinding) :
    BaseViewHolder(binding.root)

class MultipleChoiceViewHolder(val adapter: QuestionAdapter, val binding: ItemMultipleChoiceBinding) :
    BaseViewHolder(binding.root)

/**
 * DateSelectedCallback writes the picked date into this holder's binding.
 */
class DateTimeViewHolder(val adapter: QuestionAdapter, val binding: ItemDateTimeBinding) :
    BaseViewHolder(binding.root)

class EmailViewHolder(val adapter: QuestionAdapter, val binding: ItemEmailBinding) :
    BaseViewHolder(binding.root)

class PhoneNumberViewHolder(val adapter: QuestionAdapter, val binding: ItemPhoneNumberBinding) :
    BaseViewHolder(binding.root)

class ScaleViewHolder(val adapter: QuestionAdapter, val binding: ItemScaleBinding) :
    BaseViewHolder(binding.root)

/**
 * The position is read on demand rather than kept, because rows can move after binding; callers
 * must check for NO_POSITION.
 */
class SignatureViewHolder(val adapter: QuestionAdapter, val binding: ItemSignatureBinding) :
    BaseViewHolder(binding.root) {
    /** The row's position in the adapter now, or NO_POSITION when it has none. */
    fun currentPosition(): Int = bindingAdapterPosition
}
