package survey.model

/** One answer option of a single or multiple choice question. */
data class QuestionOption(val id: Int, val text: String)
