/*
 * Binds a chat thread's messages to a RecyclerView, choosing one of five row layouts for each item
 * from its message type, its creator and its visibility flag. getItemViewType sorts each item by
 * comparing its creator's user id with the session user's id. onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills it by testing the holder's runtime class. Both
 * message holders receive this adapter and reach the view model, listener, audio player and school
 * use case through it, building a new attachment adapter for their nested list on every bind.
 * Clicks on several views forward the bound message to the shared options callback.
 */
package app.chat.adapter

import adapters.BaseMessageListAdapter
import android.graphics.drawable.Drawable
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import attachments.AttachmentItemDecoration
import attachments.AttachmentPosition
import attachments.MessageAttachmentAdapter
import callbacks.MessageOptionsCallback
import chatbinding.ItemFlagNoticeBinding
import chatbinding.ItemFlagStatusBinding
import chatbinding.ItemMessageReceivedBinding
import chatbinding.ItemMessageSentBinding
import chatbinding.ItemSeparatorBinding
import chatmodels.MessageType
import chatviewmodel.ChatViewModel
import chatviewmodel.OnMessageOptionsClicked
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import androidx.appcompat.content.res.AppCompatResources
import dateformat.DateTimeFormatters
import diffing.MessageDiffCallback
import extensions.isTrue
import imageloading.loadAvatar
import listadapters.BaseAttachmentAdapter
import listeners.MessageActionListener
import app.helpers.AudioPlayerAdapter
import preferences.ReadStatusPreferences
import session.UserSession
import com.google.android.material.color.MaterialColors
import currentschool.GetCurrentSchoolUseCase
import viewholders.MessageViewHolderBase

/**
 * The constructor values are public properties because onCreateViewHolder passes this adapter to
 * the message holders, and the bind code then reads viewModel, listener, playerAdapter and
 * getCurrentSchoolUseCase through holder.adapter.
 */
class MessageListAdapter(
    val viewModel: ChatViewModel,
    val listener: MessageActionListener,
    onMessageOptionsClicked: OnMessageOptionsClicked,
    val playerAdapter: AudioPlayerAdapter,
    val getCurrentSchoolUseCase: GetCurrentSchoolUseCase
) : BaseMessageListAdapter(MESSAGE_DIFF_CALLBACK) {

    /**
     * Kept as a MessageOptionsCallback, and every click handler in onBindViewHolder calls
     * optionsClicked on it with the bound message.
     */
    val onMessageOptionsClicked: MessageOptionsCallback = onMessageOptionsClicked

    companion object {
        @JvmField
        val MESSAGE_DIFF_CALLBACK = MessageDiffCallback()

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder; any other
         * code makes onCreateViewHolder throw IllegalStateException.
         */
        private const val SENT_TYPE = 0
        private const val RECEIVED_ACTION_TYPE = 1
        private const val FLAG_NOTICE_TYPE = 3
        private const val FLAG_STATUS_TYPE = 4
        private const val SEPARATOR_TYPE = 5
    }

    /**
     * Separators are sorted out first, whoever created them. For any other type, a message whose
     * creator id equals the session user's id gets RECEIVED_ACTION_TYPE when visible and
     * FLAG_STATUS_TYPE when not, and other creators get SENT_TYPE or FLAG_NOTICE_TYPE. Example:
     * with session user 42, a visible message by 42 gives 1 and a hidden message by 7 gives 3. A
     * null item falls back to RECEIVED_ACTION_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position) as MessageUI?
        return message?.let {
            if (it.messageType == MessageType.MESSAGE_TYPE_SEPARATOR) {
                SEPARATOR_TYPE
            } else {
                // The cast requires currentUser to hold a UserSession. The value is read again on
                // every call, so the split between the two sides follows whichever user is current
                // when each row is laid out.
                val sessionUserId = (viewModel.sessionHolder().currentUser.value as UserSession).userId
                val messageCreatorId = it.createdBy.userId

                if (messageCreatorId == sessionUserId) {
                    if (it.isVisible) RECEIVED_ACTION_TYPE else FLAG_STATUS_TYPE
                } else {
                    if (it.isVisible) SENT_TYPE else FLAG_NOTICE_TYPE
                }
            }
        } ?: RECEIVED_ACTION_TYPE
    }

    /**
     * Dispatches on the holder's class rather than on the view type. Each branch fetches the item
     * again and returns early when it is null, and a holder of any other class, such as the
     * separator holder, is left unbound.
     */
    override fun onBindViewHolder(holder: MessageViewHolderBase, position: Int) {
        if (holder is MessageViewHolder) {
            val item = getItem(position) as MessageUI? ?: return
            val messageAdapter = holder.adapter
            holder.binding.apply {
                // The sender's full name serves as both the avatar's accessibility text and the
                // initials source passed to loadAvatar together with the placeholder colours.
                ivAvatar.contentDescription = item.createdBy.fullName
                ivAvatar.loadAvatar(
                    item.createdBy.avatarUrl,
                    item.createdBy.fullName,
                    item.createdBy.placeHolderBackgroundColor,
                    item.createdBy.placeHolderFontColor,
                )
                senderName.apply {
                    text = item.createdBy.fullName
                    contentDescription = item.createdBy.fullName
                }
                rvAttachments.isVisible = item.messageAttachments.isNotEmpty()
                // Sets the body text and shows the translation attribution only when this message
                // is translated and the thread itself is not set to translate messages. Example: a
                // translated message in a thread with translateMessages true keeps the attribution
                // hidden.
                val isTranslationFlagEnable: (isTranslatedMessage: Boolean) -> Unit =
                    { isTranslatedMessage ->
                        val threadIsTranslateMessage =
                            messageAdapter.viewModel.currentThread.value?.translateMessages.isTrue()
                        messageBody.apply {
                            text = item.content
                            contentDescription = text
                            ivGoogleAttribution.isVisible =
                                !threadIsTranslateMessage && isTranslatedMessage
                        }
                    }
                // The lambda runs once, right away, with the item's own translated flag.
                isTranslationFlagEnable(item.isTranslated)
                broadcastIndicator.isVisible =
                    item.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                broadcastIndicatorImage.isVisible =
                    item.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                // In this layout the timestamp, broadcast divider and action label are always
                // hidden. The label still gets a listener that passes the item to the options
                // callback.
                timeStamp.apply {
                    isVisible = false
                    text = item.createdAt
                    contentDescription = item.createdAt
                }
                broadcastDivider.isVisible = false
                actionLabel.apply {
                    isVisible = false
                    setOnClickListener {
                        messageAdapter.onMessageOptionsClicked.optionsClicked(item)
                    }
                }
                // True when another item follows this one. Example: with 10 items, position 9
                // gives 10 < 10, which is false, so the last item ends its sender's run.
                val doesAppearNext =
                    holder.bindingAdapterPosition + 1 < messageAdapter.currentList.size

                // In group chats the avatar is only shown on the last message of a run from the same sender
                val avatarVisibility =
                    if (!messageAdapter.viewModel.currentThread.value?.isGroupChat.isTrue()) {
                        // Outside group chats the avatar is removed from the layout entirely.
                        View.GONE
                    } else if (!doesAppearNext ||
                        (messageAdapter.getItem(holder.bindingAdapterPosition + 1) as MessageUI?)
                            ?.createdBy?.userId != item.createdBy.userId
                    ) {
                        // Shown when this is the last row, or when the next row has another
                        // creator. The next item is read at bindingAdapterPosition + 1 only after
                        // doesAppearNext is true, because || short-circuits. Example: if rows 3
                        // and 4 are by A and row 5 is by B, row 3 is INVISIBLE and row 4 is
                        // VISIBLE.
                        View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE keeps the space the avatar takes within a
                        // run.
                        View.INVISIBLE
                    }
                ivAvatar.visibility = avatarVisibility

                // A new attachment adapter bound to this item, with START placement, is built on
                // each bind. When the item has no attachments the list is only hidden, and its
                // adapter is left as it was.
                if (item.messageAttachments.isNotEmpty()) {
                    val messageAttachmentAdapter: BaseAttachmentAdapter =
                        MessageAttachmentAdapter(
                            messageAdapter.viewModel,
                            item,
                            AttachmentPosition.START,
                            messageAdapter.listener,
                            messageAdapter.playerAdapter,
                            messageAdapter.getCurrentSchoolUseCase,
                        )
                    // Holders are recycled, so the decoration is added only when none is present.
                    // Adding it again on each rebind would stack several decorations on the same
                    // list.
                    if (rvAttachments.itemDecorationCount == 0) rvAttachments.addItemDecoration(AttachmentItemDecoration())
                    rvAttachments.adapter = messageAttachmentAdapter
                    messageAttachmentAdapter.submitList(item.messageAttachments)
                }

                // Resolves a theme attribute with resolveRefs true, so typedValue.data holds the
                // final value that is later used as the default card colour.
                val typedValue = TypedValue()
                root.context.theme.resolveAttribute(
                    2130968895,
                    typedValue,
                    true
                )
                groupedMessageBody.apply {
                    // The bubble hides when content is blank after trimming. Example: content "  "
                    // trims to "", so only the attachments show.
                    isVisible = item.content.trim().toString().isNotEmpty()

                    // Only default, broadcast and PBIS note items set the card here. The broadcast
                    // and PBIS branch also replaces the background drawable, while other types
                    // keep what the recycled view last had.
                    if (item.messageType == MessageType.MESSAGE_TYPE_DEFAULT) {
                        setCardBackgroundColor(typedValue.data)
                    } else if (item.messageType == MessageType.MESSAGE_TYPE_BROADCAST ||
                        item.associationUI is AssociationUI.PbisNoteUI
                    ) {
                        setCardBackgroundColor(context.getColor(2131100482))
                        background = AppCompatResources.getDrawable(
                            context,
                            2131230922
                        )
                    }
                }

                // The note card is filled only for PBIS note associations and is set to GONE
                // otherwise, so a recycled row does not keep an earlier message's note.
                if (item.associationUI is AssociationUI.PbisNoteUI) {
                    pbisNoteCard.apply {
                        visibility = View.VISIBLE
                        setCardBackgroundColor(context.getColor(2131100482))
                        pbisNote.text = (item.associationUI as AssociationUI.PbisNoteUI).note
                    }
                } else {
                    pbisNoteCard.visibility = View.GONE
                }

                // The flag icon needs the message to be flagged and flagDetails to report the flag
                // as visible to the session user's id.
                ivFlaggedIcon.isVisible = (
                    item.isFlagged &&
                        item.flagDetails.isFlagVisible(
                            (messageAdapter.viewModel.sessionHolder().currentUser.value as UserSession).userId
                        )
                    )
                // When flagDetails lets the session user see the resolution, a format string is
                // filled with the date and the time, both taken from resolvedAt. Otherwise the
                // notice is hidden.
                resolutionNotice.apply {
                    if (item.flagDetails.isResolutionVisible(
                            (messageAdapter.viewModel.sessionHolder().currentUser.value as UserSession).userId
                        )
                    ) {
                        isVisible = true
                        val noticeText = String.format(
                            root.context.getString(2132017570),
                            DateTimeFormatters.date(item.flagDetails.resolvedAt),
                            DateTimeFormatters.time(item.flagDetails.resolvedAt)
                        )
                        text = noticeText
                    } else {
                        isVisible = false
                    }
                }
            }
        } else if (holder is MessageActionViewHolder) {
            val item = getItem(position) as MessageUI? ?: return
            val messageAdapter = holder.adapter
            // Read once per bind, and the click handler below captures this value. If the tutorial
            // finishes later, clicks only start working once the row is bound again.
            val isSwipeTutorialPlayed =
                (messageAdapter.viewModel.readStatusPreferences as ReadStatusPreferences)
                    .readStatusTutorialPlayed
            holder.binding.apply {
                messageBody.text = item.content.trim().toString()

                // Until the tutorial has played, the read icon is not touched, so it keeps its
                // layout default or whatever state the last item bound to this holder left.
                if (isSwipeTutorialPlayed) {
                    readStatusIcon.apply {
                        if (item.markAsRead) {
                            setBackgroundResource(2131231292)
                        } else {
                            setBackgroundResource(2131231296)
                        }
                        // Only the row at adapter position 0 shows the read icon, and the
                        // timestamp below follows the same rule. For example, position 3 hides
                        // both.
                        isVisible = holder.bindingAdapterPosition == 0
                    }
                }

                (ivMessageFailed.parent as ViewGroup).apply {
                    // The delayed transition has to begin before the icon's visibility changes, so
                    // that ChangeBounds animates the parent's resulting layout change.
                    TransitionManager.beginDelayedTransition(this, ChangeBounds())
                    // status is an Int compared with the MsgStatus codes below, where ERROR is 2.
                    ivMessageFailed.isVisible = item.status == MsgStatus.ERROR
                }
                messageTimeStamp.apply {
                    isVisible = holder.bindingAdapterPosition == 0
                    contentDescription = item.createdAt
                    text = item.createdAt
                }

                // The notice is shown only for assignment associations with a non-empty id.
                // Otherwise its listener is cleared, so a recycled row does not pass clicks on for
                // an earlier message, and the performClick call further down then does nothing.
                eventNotice.apply {
                    val associatedEvent = item.associationUI as? AssociationUI.AssignmentUI
                    if (associatedEvent != null) {
                        isVisible = associatedEvent.id.isNotEmpty()

                        setOnClickListener {
                            messageAdapter.onMessageOptionsClicked.optionsClicked(item)
                        }
                    } else {
                        isVisible = false
                        setOnClickListener(null)
                    }
                }

                sendingNotice.apply {
                    // Only SENDING and ERROR show the notice. ERROR gets its own theme colour,
                    // text and leading icon. SENDING sets the drawable to null so that an icon
                    // left from a recycled failed row is removed.
                    when (item.status) {
                        MsgStatus.ERROR, MsgStatus.SENDING -> {
                            val textColor = if (item.status == MsgStatus.ERROR) {
                                MaterialColors.getColor(this, 2130968860)
                            } else {
                                MaterialColors.getColor(this, 2130968877)
                            }
                            setTextColor(textColor)
                            val text = context.getString(
                                if (item.status == MsgStatus.ERROR) {
                                    2132018164
                                } else {
                                    2132018093
                                }
                            )
                            setText(text)
                            val drawable: Drawable? = if (item.status == MsgStatus.ERROR) {
                                AppCompatResources.getDrawable(context, 2131231329)
                            } else {
                                null
                            }
                            setCompoundDrawablesWithIntrinsicBounds(
                                drawable, null, null, null
                            )
                            isVisible = true
                        }

                        else -> {
                            isVisible = false
                        }
                    }
                }

                // Set for every status, including when the notice is hidden.
                sendingNotice.setOnClickListener {
                    messageAdapter.onMessageOptionsClicked.optionsClicked(item)
                }

                groupedMessageBody.apply {
                    // As in the other layout, a blank trimmed body hides the bubble.
                    isVisible = item.content.trim().toString().isNotEmpty()

                    // Clicks do nothing until the tutorial has played. The options callback is
                    // skipped for failed messages and PBIS notes. For those the event notice's
                    // click is forwarded instead, which runs its listener if one is set.
                    setOnClickListener {
                        if (isSwipeTutorialPlayed) {
                            if (item.status != MsgStatus.ERROR &&
                                item.associationUI !is AssociationUI.PbisNoteUI
                            ) {
                                messageAdapter.onMessageOptionsClicked.optionsClicked(item)
                            } else {
                                eventNotice.performClick()
                            }
                        }
                    }

                    // Only broadcasts restyle the card here. Default messages are not given the
                    // theme colour, unlike in the first branch.
                    if (item.messageType == MessageType.MESSAGE_TYPE_BROADCAST) {
                        setCardBackgroundColor(context.getColor(2131100482))
                        background = AppCompatResources.getDrawable(
                            context, 2131230922
                        )
                    }
                }

                // Same note card handling as the first branch: shown and filled for PBIS notes,
                // GONE for anything else.
                if (item.associationUI is AssociationUI.PbisNoteUI) {
                    pbisNoteCard.apply {
                        visibility = View.VISIBLE
                        setCardBackgroundColor(context.getColor(2131100482))
                        pbisNote.text = (item.associationUI as AssociationUI.PbisNoteUI).note
                    }
                } else {
                    pbisNoteCard.visibility = View.GONE
                }

                rvAttachments.isVisible = item.messageAttachments.isNotEmpty()

                // Same per-bind attachment adapter as above, but with END placement. With no
                // attachments the list is only hidden.
                if (item.messageAttachments.isNotEmpty()) {
                    val mediaAdapter: BaseAttachmentAdapter = MessageAttachmentAdapter(
                        messageAdapter.viewModel,
                        item,
                        AttachmentPosition.END,
                        messageAdapter.listener,
                        messageAdapter.playerAdapter,
                        messageAdapter.getCurrentSchoolUseCase,
                    )
                    // Added only once per recycled list, so repeated binds do not stack
                    // decorations.
                    if (rvAttachments.itemDecorationCount == 0) rvAttachments.addItemDecoration(AttachmentItemDecoration())
                    rvAttachments.adapter = mediaAdapter
                    mediaAdapter.submitList(item.messageAttachments)
                }

                // isAnimationApplied records whether constraintSet was cloned and edited. applyTo
                // then runs once at the end, and for messages that are not failed the container
                // keeps its current constraints.
                var isAnimationApplied = false
                val constraintSet = ConstraintSet()
                // Failed message with text: the failure icon's top and bottom are tied to the
                // bubble and its end to the parent, which centres it vertically beside the bubble,
                // and the notice sits under the bubble's start. This test uses untrimmed content,
                // so content of only spaces takes this branch even though the bubble is hidden.
                if (item.content.isNotEmpty() && item.status == MsgStatus.ERROR) {
                    constraintSet.apply {
                        clone(container)
                        // error
                        connect(
                            ivMessageFailed.id,
                            ConstraintSet.BOTTOM,
                            groupedMessageBody.id,
                            ConstraintSet.BOTTOM,
                            0
                        )
                        connect(
                            ivMessageFailed.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END,
                            0
                        )
                        connect(
                            ivMessageFailed.id,
                            ConstraintSet.TOP,
                            groupedMessageBody.id,
                            ConstraintSet.TOP,
                            0
                        )

                        // sending label
                        connect(
                            sendingNotice.id,
                            ConstraintSet.START,
                            groupedMessageBody.id,
                            ConstraintSet.START,
                            0
                        )
                        connect(
                            sendingNotice.id,
                            ConstraintSet.TOP,
                            groupedMessageBody.id,
                            ConstraintSet.BOTTOM,
                            0
                        )
                    }
                    isAnimationApplied = true
                }

                // Failed message with no text: the same layout is built against the attachment
                // list instead. The list's end is also tied to the icon's start with a margin of
                // 14, and ConstraintSet takes margins in pixels. The two conditions exclude each
                // other, so at most one clone is made.
                if (item.status == MsgStatus.ERROR && item.content.isEmpty()) {
                    constraintSet.apply {
                        // clone copies the container's current constraints first, so only the
                        // connections listed here change.
                        clone(container)
                        // error icon
                        connect(
                            ivMessageFailed.id,
                            ConstraintSet.BOTTOM,
                            rvAttachments.id,
                            ConstraintSet.BOTTOM,
                            0
                        )
                        connect(
                            ivMessageFailed.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END,
                            0
                        )
                        connect(
                            ivMessageFailed.id,
                            ConstraintSet.TOP,
                            rvAttachments.id,
                            ConstraintSet.TOP,
                            0
                        )
                        // attachment list
                        connect(
                            rvAttachments.id,
                            ConstraintSet.END,
                            ivMessageFailed.id,
                            ConstraintSet.START,
                            14
                        )
                        // sending label
                        connect(
                            sendingNotice.id,
                            ConstraintSet.START,
                            rvAttachments.id,
                            ConstraintSet.START,
                            0
                        )
                        connect(
                            sendingNotice.id,
                            ConstraintSet.TOP,
                            rvAttachments.id,
                            ConstraintSet.BOTTOM,
                            0
                        )
                    }
                    isAnimationApplied = true
                }
                // Applying the set once after both checks leaves the container untouched when
                // neither case matched.
                if (isAnimationApplied) {
                    constraintSet.applyTo(container)
                }
                // The info button is always hidden here, although it still gets the options click
                // listener.
                bInfo.apply {
                    visibility = View.GONE
                    setOnClickListener { messageAdapter.onMessageOptionsClicked.optionsClicked(item) }
                }
            }
        } else if (holder is FlagNoticeViewHolder) {
            val item = getItem(position) as MessageUI? ?: return
            holder.binding.apply {
                flagLabel.contentDescription =
                    String.format(root.context.getString(2132017572), item.createdBy.fullName)
                // An open, unresolved flag picks one format string and any other state picks a
                // second. Both are filled with the date and time of resolvedAt.
                val noticeText = if (item.flagDetails.isOpen && item.flagDetails.isUnresolved) {
                    String.format(
                        root.context.getString(2132017568),
                        DateTimeFormatters.date(item.flagDetails.resolvedAt),
                        DateTimeFormatters.time(item.flagDetails.resolvedAt)
                    )
                } else {
                    String.format(
                        root.context.getString(2132017569),
                        DateTimeFormatters.date(item.flagDetails.resolvedAt),
                        DateTimeFormatters.time(item.flagDetails.resolvedAt)
                    )
                }
                response.text = noticeText
            }
        } else if (holder is FlagStatusViewHolder) {
            val item = getItem(position) as MessageUI? ?: return
            holder.binding.apply {
                flagLabel.contentDescription =
                    String.format(root.context.getString(2132017572), item.createdBy.fullName)
                val noticeText = if (item.flagDetails.isOpen && item.flagDetails.isUnresolved) {
                    String.format(
                        root.context.getString(2132017568),
                        DateTimeFormatters.date(item.flagDetails.resolvedAt),
                        DateTimeFormatters.time(item.flagDetails.resolvedAt)
                    )
                } else {
                    String.format(
                        root.context.getString(2132017569),
                        DateTimeFormatters.date(item.flagDetails.resolvedAt),
                        DateTimeFormatters.time(item.flagDetails.resolvedAt)
                    )
                }
                response.text = noticeText
            }
        }
    }

    /**
     * Maps each view type to a layout resource id and inflates it with attachToParent false, so
     * that RecyclerView adds the view itself. Each cast assumes the resource inflates to that
     * binding class. Both message holders receive this adapter, and the separator holder gets only
     * the root view.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): MessageViewHolderBase =
        when (viewType) {
            SENT_TYPE -> MessageViewHolder(
                this,
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), 2131558689, parent, false, null
                ) as ItemMessageSentBinding
            )

            RECEIVED_ACTION_TYPE -> MessageActionViewHolder(
                this,
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), 2131558725, parent, false, null
                ) as ItemMessageReceivedBinding
            )

            FLAG_NOTICE_TYPE -> FlagNoticeViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), 2131558688, parent, false, null
                ) as ItemFlagNoticeBinding
            )

            FLAG_STATUS_TYPE -> FlagStatusViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), 2131558724, parent, false, null
                ) as ItemFlagStatusBinding
            )

            SEPARATOR_TYPE -> SeparatorViewHolder(
                (DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), 2131558750, parent, false, null
                ) as ItemSeparatorBinding).root
            )

            else -> throw IllegalStateException()
        }
}

/**
 * Int status codes that MessageUI.status is compared with. Any other value keeps the sending
 * notice and the failure icon hidden.
 */
private object MsgStatus {
    const val SENDING = 1
    const val ERROR = 2
}
