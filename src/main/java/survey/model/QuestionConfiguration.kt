package survey.model

/**
 * Per-question settings. [length] is the text limit, [maxValue] the top of a scale, and
 * [isForTab] shows choice options in a dropdown instead of inline. A date and time row shows
 * its date when [isDisplaySelectedTab] and its time when [isForShowingTime].
 */
data class QuestionConfiguration(
    val isTitle: Boolean = false,
    val explanation: String = "",
    val length: Int = 255,
    val isForTab: Boolean = false,
    val isDisplaySelectedTab: Boolean = false,
    val isForShowingTime: Boolean = false,
    val maxValue: Float = 10f,
    val minValueExplanation: String = "",
    val maxValueExplanation: String = ""
)
