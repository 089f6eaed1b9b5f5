package survey.model

import survey.questions.R

/**
 * One survey question as a row shows it: "[number]/[total]" in the title, its [text] and
 * [description], and [errorMessage] (a string resource) under it when [isAnswerHighlighted].
 */
data class QuestionUI(
    val identifier: Int,
    val number: String,
    val total: Int,
    val questionType: QuestionType,
    val text: String,
    val description: String = "",
    val questionConfiguration: QuestionConfiguration = QuestionConfiguration(),
    val options: List<QuestionOption> = emptyList(),
    val selectedAnswer: Answer? = null,
    val isAnswerHighlighted: Boolean = false,
    val errorMessage: Int = R.string.survey_answer_required
)
