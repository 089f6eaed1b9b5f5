package survey.model

/**
 * A stored answer: [value] for typed text (also the scale value and the signature date),
 * [optionId] for a chosen option, [dateTime] for a date and time question.
 */
data class Answer(
    val value: String? = null,
    val optionId: Int? = null,
    val dateTime: DateTime? = null
) {
    /** [date] is kept as yyyy-MM-dd, [time] as HH:mm. */
    data class DateTime(val date: String? = null, val time: String? = null)
}
