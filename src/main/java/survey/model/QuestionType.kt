package survey.model

/**
 * The kinds of survey question. [viewType] picks the row layout in QuestionAdapter: 1 and 2 share
 * the text row, 12 is the signature row, which is also where any unlisted view type ends up.
 */
enum class QuestionType(val viewType: Int) {
    /**
     * Changing a viewType changes which row layout the adapter inflates for that type.
     */
    SHORT_ANSWER(1),
    LONG_ANSWER(2),
    SINGLE_CHOICE(3),
    MULTIPLE_CHOICE(4),
    DATE_TIME(5),
    EMAIL(6),
    PHONE_NUMBER(7),
    SCALE(8),
    SIGNATURE(12)
}
