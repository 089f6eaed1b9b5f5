package comparators

import survey.model.QuestionOption

/**
 * Orders the inline choice rows by option id. [case] is 12 for the multiple choice list, 13 for
 * the single choice list; both order the same way.
 */
class OptionComparator(val case: Int) : Comparator<QuestionOption> {
    /**
     * case is not read; ids compare in their natural order.
     */
    override fun compare(first: QuestionOption, second: QuestionOption): Int =
        first.id.compareTo(second.id)
}
