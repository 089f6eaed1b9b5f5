package model

import java.io.Serializable

/**
 * One row of a grouped list: a school header (name and the school's id) or a group belonging to
 * the school [schoolId]. [selected] is the row's checked state in a selection sheet.
 */
data class Section(
    val name: String,
    val id: Long,
    val schoolId: Long = 0L,
    var selected: Boolean = false,
) : Serializable
