package attachments

/** Side of the row an attachment list is aligned to: START for others' messages, END for one's own. */
enum class AttachmentPosition {
    /**
     * MessageAttachmentAdapter maps START to Gravity.START and everything else to Gravity.END.
     */
    START,
    END,
}
