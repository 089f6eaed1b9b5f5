package com.branelor.chat.ui.models

/** What a message is attached to: a PBIS note shown under it, or an assignment. */
sealed class AssociationUI {
    /**
     * Only the assignment's id is kept here; its details are not carried.
     */
    data class PbisNoteUI(val note: String) : AssociationUI()

    data class AssignmentUI(val id: String) : AssociationUI()
}
