package model

import uimodels.GroupedSelectableItem

/**
 * One row of a grouped list: a school header (name and the school's id) or a group belonging to
 * the school [schoolId] (a header has none). [selected] is the row's checked state in a selection
 * sheet.
 */
data class Section(
    override val name: String,
    override val id: Long,
    val schoolId: Long = 0L,
    var selected: Boolean = false,
) : GroupedSelectableItem {
    /**
     * A group whose schoolId is 0 would read as a header.
     */
    override val isHeader: Boolean
        get() = schoolId == 0L
}
