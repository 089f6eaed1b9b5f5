package survey.questions

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/** Hands the date picker's confirmed selection (UTC milliseconds) to [onDateSelected] ([case] 0). */
class DatePositiveButtonListener(val case: Int, private val onDateSelected: (Long) -> Unit) :
    MaterialPickerOnPositiveButtonClickListener<Long> {
    /**
     * The selection is UTC midnight of the picked day, so it must be formatted in UTC.
     */
    override fun onPositiveButtonClick(selection: Long) {
        onDateSelected(selection)
    }
}
