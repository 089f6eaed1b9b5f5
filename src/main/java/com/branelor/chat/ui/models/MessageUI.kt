package com.branelor.chat.ui.models

import chatmodels.MessageType

/**
 * One row of a chat thread. [content] is the text shown (the translation when [isTranslated]);
 * [status] is 0 once sent, 1 while sending, 2 when sending failed. A message hidden by a flag has
 * [isVisible] false and shows a placeholder instead.
 */
data class MessageUI(
    val id: String,
    val messageType: MessageType,
    val createdBy: MessageAuthorUI,
    val content: String,
    val createdAt: String,
    val isVisible: Boolean = true,
    val isTranslated: Boolean = false,
    val messageAttachments: List<MessageAttachmentUI> = emptyList(),
    val associationUI: AssociationUI? = null,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI(),
    val markAsRead: Boolean = false,
    val status: Int = 0,
)

/** The sender; the placeholder colours (ARGB) draw the initials avatar when there is no picture. */
data class MessageAuthorUI(
    val userId: String,
    val fullName: String,
    val avatarUrl: String? = null,
    val placeHolderBackgroundColor: Int,
    val placeHolderFontColor: Int,
)

/** A file sent with a message, listed under its text. */
data class MessageAttachmentUI(val id: String, val name: String)

/**
 * The flag raised on a message. Only the user who raised it ([flaggedBy]) sees the flag icon and,
 * once the flag is resolved, the resolution notice. [resolvedAt] is an ISO-8601 date-time.
 */
data class FlagDetailsUI(
    val flaggedBy: String? = null,
    val isOpen: Boolean = false,
    val isUnresolved: Boolean = true,
    val resolvedAt: String? = null,
) {
    /**
     * Only the user who raised the flag sees the icon; a null flaggedBy never equals a userId, so
     * an unflagged message shows none.
     */
    fun isFlagVisible(userId: String): Boolean = flaggedBy == userId

    /**
     * The same check as isFlagVisible, and the flag must also be resolved. isUnresolved defaults
     * to true, so a default FlagDetailsUI never shows a resolution.
     */
    fun isResolutionVisible(userId: String): Boolean = flaggedBy == userId && !isUnresolved
}

/** The chat thread on screen: its group-chat and translation settings. */
data class ThreadUI(val isGroupChat: Boolean?, val translateMessages: Boolean?)
