/*
 * Tests MessageListAdapter inside a laid-out RecyclerView. Each call to show builds a fresh
 * activity, read status preferences, chat view model and adapter, submits the messages, and lays
 * the list out tall enough that every position has a view holder. The tests check which holder
 * type each message gets and what each holder binds: sender, avatar, flag marks, attachments,
 * sending status, read icon and hidden message notices. Taps are checked through the view model's
 * messageOptions, which asksOptions clears before each tap, so only that tap counts.
 */
package app.chat.adapter

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AudioPlayerAdapter
import common.SharedPreferencesManager
import repository.AuthRepository
import signin.SignInService
import backend.BranelorBackend
import chatmodels.MessageType
import chatviewmodel.ChatViewModel
import chatviewmodel.OnMessageOptionsClicked
import com.branelor.app.main.R
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageAttachmentUI
import com.branelor.chat.ui.models.MessageAuthorUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import currentschool.GetCurrentSchoolUseCase
import dateformat.DateTimeFormatters
import listeners.MessageActionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.ReadStatusPreferences
import session.SessionHolder
import session.UserSession

@RunWith(RobolectricTestRunner::class)
class MessageListAdapterTest {
    /**
     * The author id "me" matches the UserSession that show sets up. Messages from it count as the
     * user's own and get MessageActionViewHolder rows, while other authors get MessageViewHolder
     * rows.
     */
    private val me = MessageAuthorUI("me", "Me Myself", null, 0xFF3366CC.toInt(), -1)
    private val ann = MessageAuthorUI("ann", "Ann Other", null, 0xFF66CC33.toInt(), -1)
    private val bob = MessageAuthorUI("bob", "Bob Third", null, 0xFF999999.toInt(), -1)
    /**
     * Expected flag texts are built from this timestamp with DateTimeFormatters, so the assertions
     * do not depend on the formatted result.
     */
    private val at = "2024-03-05T14:30:00Z"
    /**
     * A flag that is neither open nor unresolved, resolved by the user.
     */
    private val resolvedByMe = FlagDetailsUI("me", isOpen = false, isUnresolved = false, resolvedAt = at)
    private lateinit var activity: Activity
    private lateinit var vm: ChatViewModel
    private lateinit var adapter: MessageListAdapter
    private lateinit var rv: RecyclerView

    /**
     * Default content is "text" followed by the id. Messages are of the default type unless copied
     * with another type.
     */
    private fun msg(id: String, by: MessageAuthorUI, content: String = "text $id") =
        MessageUI(id, MessageType.MESSAGE_TYPE_DEFAULT, by, content, "10:0$id")

    /** The adapter as a chat screen would make it, in a laid-out RecyclerView of a Theme.App activity. */
    private fun show(vararg items: MessageUI, groupChat: Boolean? = true, tutorialPlayed: Boolean = true) {
        // Every call replaces the activity, view model, adapter and list, so a test may call show
        // again to start over, and row then reads from the new list.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = ReadStatusPreferences(activity.getSharedPreferences("chat", 0))
        // Written before the view model is built from these preferences; with false, the read icon
        // stays hidden and own messages do not ask for options.
        prefs.readStatusTutorialPlayed = tutorialPlayed
        vm = ChatViewModel(SessionHolder().apply { currentUser.value = UserSession("me") }, prefs)
        // isGroupChat may be true, false or null. Avatars are expected only for true.
        vm.currentThread.value = ThreadUI(isGroupChat = groupChat, translateMessages = null)
        val backend = BranelorBackend()
        // The action listener is an empty object, and GetCurrentSchoolUseCase gets its own backend
        // and an auth repository on a separate preferences file.
        adapter = MessageListAdapter(
            vm, object : MessageActionListener {}, OnMessageOptionsClicked(vm), AudioPlayerAdapter(),
            GetCurrentSchoolUseCase(backend, AuthRepository(SignInService(), SharedPreferencesManager(activity.getSharedPreferences("auth", 0)), backend)),
        )
        rv = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = adapter }
        activity.setContentView(rv)
        // The idle after submitList runs whatever submitList posted to the main looper before the
        // first layout.
        adapter.submitList(items.toList())
        shadowOf(Looper.getMainLooper()).idle()
        // An exact 1080 by 20000 px measure leaves room for every row, so
        // findViewHolderForAdapterPosition finds a holder at each position. The second idle runs
        // what binding posted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * With reified T the cast is checked, so a missing holder or a holder of another type makes
     * the test fail at the call.
     */
    private inline fun <reified T> row(position: Int): T = rv.findViewHolderForAdapterPosition(position) as T

    private fun attachments(list: RecyclerView): List<TextView> {
        // The nested list is measured at 800 px wide with an unspecified height (the 0 spec) and
        // laid out at the measured height, so its child rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 800, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun color(id: Int) = activity.getColor(id)

    /**
     * Drawables are compared by constant state, because getDrawable returns a new object on each
     * call.
     */
    private fun drawable(id: Int) = activity.getDrawable(id)!!.constantState

    /** Asks for options after the tap, and says whether that tap asked for them. */
    private fun asksOptions(view: View): Boolean {
        // Cleared first, so a value left by an earlier tap is not taken for this one; a tap that
        // asks for nothing leaves it null.
        vm.messageOptions.value = null
        view.performClick()
        return vm.messageOptions.value != null
    }

    @Test
    fun eachMessageGetsTheRowOfItsKind() {
        show(
            msg("0", me, "").copy(messageType = MessageType.MESSAGE_TYPE_SEPARATOR),
            msg("1", ann), msg("2", me),
            msg("3", ann).copy(isVisible = false), msg("4", me).copy(isVisible = false),
        )
        // A separator gets its own row. Otherwise a hidden message gets a flag row:
        // FlagNoticeViewHolder for another person's message and FlagStatusViewHolder for the
        // user's own.
        row<SeparatorViewHolder>(0)
        row<MessageViewHolder>(1)
        row<MessageActionViewHolder>(2)
        row<FlagNoticeViewHolder>(3)
        row<FlagStatusViewHolder>(4)
    }

    @Test
    fun viewTypeFollowsSeparatorThenSenderThenVisibility() {
        show(
            msg("0", me).copy(messageType = MessageType.MESSAGE_TYPE_SEPARATOR, isVisible = false),
            msg("1", ann).copy(messageType = MessageType.MESSAGE_TYPE_BROADCAST),
            msg("2", me), msg("3", ann).copy(isVisible = false), msg("4", me).copy(isVisible = false),
        )
        // The separator wins over visibility, so it is 5 even though hidden, and another person's
        // broadcast is still 0. An own visible message is 1, another's hidden message 3 and an own
        // hidden message 4.
        assertEquals(listOf(5, 0, 1, 3, 4), (0..4).map { adapter.getItemViewType(it) })
    }

    @Test
    fun anotherPersonsMessageShowsSenderBodyMarksFlagAndAttachments() {
        // The first row carries a broadcast, a translation, a resolved flag and one attachment.
        // The second row is plain apart from a note association, so every mark of the first row is
        // expected hidden on it.
        show(
            msg("0", ann, "bonjour").copy(
                messageType = MessageType.MESSAGE_TYPE_BROADCAST, isTranslated = true, isFlagged = true,
                flagDetails = resolvedByMe, messageAttachments = listOf(MessageAttachmentUI("f", "file.pdf")),
            ),
            msg("1", bob).copy(associationUI = AssociationUI.PbisNoteUI("Good job")),
        )
        row<MessageViewHolder>(0).binding.run {
            assertEquals(View.VISIBLE, ivAvatar.visibility)
            assertEquals("Ann Other", senderName.text)
            assertEquals("bonjour", messageBody.text)
            // The attribution icon shows for a translated message; the broadcast indicator, its
            // image and the highlight card color show for a broadcast.
            assertEquals(View.VISIBLE, ivGoogleAttribution.visibility)
            assertEquals(View.VISIBLE, broadcastIndicator.visibility)
            assertEquals(View.VISIBLE, broadcastIndicatorImage.visibility)
            assertEquals(color(R.color.chat_highlight_card), groupedMessageBody.cardBackgroundColor.defaultColor)
            assertEquals(View.GONE, pbisNoteCard.visibility)
            assertEquals(View.VISIBLE, ivFlaggedIcon.visibility)
            // A resolved flag shows its resolution time as date and time joined by at.
            assertEquals(
                "Flag resolved ${DateTimeFormatters.date(at)} at ${DateTimeFormatters.time(at)}",
                resolutionNotice.text,
            )
            val names = attachments(rvAttachments)
            assertEquals(listOf("file.pdf"), names.map { it.text.toString() })
            // Another person's attachment names are aligned to the start; the user's own
            // attachments, checked further down, are aligned to the end.
            assertEquals(Gravity.START, names[0].gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
            // Binding the same row again must not add a second decoration to the attachments list.
            adapter.bindViewHolder(row(0), 0)
            assertEquals(1, rvAttachments.itemDecorationCount)
        }
        row<MessageViewHolder>(1).binding.run {
            assertEquals(View.GONE, ivGoogleAttribution.visibility)
            assertEquals(View.GONE, broadcastIndicator.visibility)
            assertEquals(View.VISIBLE, pbisNoteCard.visibility)
            assertEquals("Good job", pbisNote.text)
            assertEquals(View.GONE, ivFlaggedIcon.visibility)
            assertEquals(View.GONE, resolutionNotice.visibility)
            // With no attachments the attachments list is hidden.
            assertEquals(View.GONE, rvAttachments.visibility)
        }
    }

    @Test
    fun avatarShowsOnTheLastOfASendersRunOnlyInGroupChats() {
        // Two messages from one author, then another author, then the user. In group chats only
        // the last message of a run shows the avatar; earlier ones are INVISIBLE, not GONE, so
        // they keep their space.
        val thread = arrayOf(msg("0", ann), msg("1", ann), msg("2", bob), msg("3", me))
        show(*thread)
        assertEquals(View.INVISIBLE, row<MessageViewHolder>(0).binding.ivAvatar.visibility)
        assertEquals(View.VISIBLE, row<MessageViewHolder>(1).binding.ivAvatar.visibility)
        assertEquals(View.VISIBLE, row<MessageViewHolder>(2).binding.ivAvatar.visibility)
        // Outside group chats, and when isGroupChat is null, every avatar is GONE.
        for (groupChat in listOf(false, null)) {
            show(*thread, groupChat = groupChat)
            assertEquals(listOf(View.GONE, View.GONE, View.GONE), (0..2).map { row<MessageViewHolder>(it).binding.ivAvatar.visibility })
        }
    }

    @Test
    fun myMessageShowsStatusLabelFailedIconReadIconAndAttachments() {
        show(
            msg("0", me, " hello ").copy(status = 1, markAsRead = true, associationUI = AssociationUI.AssignmentUI("a1")),
            msg("1", me, "failed text").copy(status = 2),
            msg("2", me, "").copy(status = 2, messageAttachments = listOf(MessageAttachmentUI("f", "file.pdf"))),
        )
        row<MessageActionViewHolder>(0).binding.run {
            // The body is shown trimmed. The sending label uses the sending color and has no start
            // icon, while the not sent label below has one.
            assertEquals("hello", messageBody.text)
            assertEquals("Sending…", sendingNotice.text)
            assertEquals(color(R.color.chat_sending_text), sendingNotice.currentTextColor)
            // Checks the relative start drawable first and falls back to the left one.
            assertNull(sendingNotice.compoundDrawablesRelative[0] ?: sendingNotice.compoundDrawables[0])
            assertEquals(View.GONE, ivMessageFailed.visibility)
            assertEquals(View.VISIBLE, readStatusIcon.visibility)
            assertEquals(drawable(R.drawable.chat_read), readStatusIcon.background.constantState)
            assertEquals(View.VISIBLE, messageTimeStamp.visibility)
            // The assignment association shows eventNotice; the read icon shows the read drawable
            // for this read message.
            assertEquals(View.VISIBLE, eventNotice.visibility)
        }
        row<MessageActionViewHolder>(1).binding.run {
            assertEquals("Not sent", sendingNotice.text)
            assertEquals(color(R.color.chat_error_text), sendingNotice.currentTextColor)
            assertNotNull(sendingNotice.compoundDrawables[0])
            assertEquals(View.VISIBLE, ivMessageFailed.visibility)
            assertEquals(View.GONE, readStatusIcon.visibility)
            // A failed message hides its time stamp, read icon and event notice.
            assertEquals(View.GONE, messageTimeStamp.visibility)
            assertEquals(View.GONE, eventNotice.visibility)
            // For a failed text, the status label sits under the message body and the failed icon
            // is centered on it.
            val label = sendingNotice.layoutParams as ConstraintLayout.LayoutParams
            assertEquals(groupedMessageBody.id, label.startToStart)
            assertEquals(groupedMessageBody.id, label.topToBottom)
            val icon = ivMessageFailed.layoutParams as ConstraintLayout.LayoutParams
            assertEquals(listOf(groupedMessageBody.id, groupedMessageBody.id), listOf(icon.topToTop, icon.bottomToBottom))
        }
        row<MessageActionViewHolder>(2).binding.run {
            // With an empty body the body card is hidden. The label and icon anchor to the
            // attachments list instead, and the list ends at the icon.
            assertEquals(View.GONE, groupedMessageBody.visibility)
            val label = sendingNotice.layoutParams as ConstraintLayout.LayoutParams
            assertEquals(rvAttachments.id, label.startToStart)
            assertEquals(rvAttachments.id, label.topToBottom)
            assertEquals(ivMessageFailed.id, (rvAttachments.layoutParams as ConstraintLayout.LayoutParams).endToStart)
            assertEquals(rvAttachments.id, (ivMessageFailed.layoutParams as ConstraintLayout.LayoutParams).topToTop)
            val names = attachments(rvAttachments)
            assertEquals(listOf("file.pdf"), names.map { it.text.toString() })
            assertEquals(Gravity.END, names[0].gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        }
    }

    @Test
    fun statusLabelShowsOnlyForSendingAndError() {
        // A message with the default status shows neither the status label nor the failed icon.
        show(msg("0", me))
        row<MessageActionViewHolder>(0).binding.run {
            assertEquals(View.GONE, sendingNotice.visibility)
            assertEquals(View.GONE, ivMessageFailed.visibility)
        }
    }

    @Test
    fun readIconShowsReadStateOfNewestMessageOnlyAfterTutorial() {
        // Row 0 is unread and is expected to show the unread drawable, although message 1 in the
        // same list is marked read.
        show(msg("0", me), msg("1", me).copy(markAsRead = true))
        row<MessageActionViewHolder>(0).binding.readStatusIcon.run {
            assertEquals(View.VISIBLE, visibility)
            assertEquals(drawable(R.drawable.chat_unread), background.constantState)
        }
        // Before the tutorial has played, the read icon is hidden and the time stamp shown, even
        // for a read message.
        show(msg("0", me).copy(markAsRead = true), tutorialPlayed = false)
        row<MessageActionViewHolder>(0).binding.run {
            assertEquals(View.GONE, readStatusIcon.visibility)
            assertEquals(View.VISIBLE, messageTimeStamp.visibility)
        }
    }

    @Test
    fun hiddenMessageShowsFlagTextWithDateAndTime() {
        // An open, unresolved flag. The notices below say closed or open, and only the closed one
        // joins date and time with at.
        val open = FlagDetailsUI("ann", isOpen = true, isUnresolved = true, resolvedAt = at)
        show(msg("0", ann).copy(isVisible = false, flagDetails = resolvedByMe), msg("1", me).copy(isVisible = false, flagDetails = open))
        val date = DateTimeFormatters.date(at)
        val time = DateTimeFormatters.time(at)
        row<FlagNoticeViewHolder>(0).binding.run {
            assertEquals("Message hidden, flag closed $date at $time", response.text)
            // The content description names the author of the hidden message.
            assertEquals("Hidden message from Ann Other", flagLabel.contentDescription)
        }
        row<FlagStatusViewHolder>(1).binding.run {
            assertEquals("Message hidden, flag open $date $time", response.text)
            assertEquals("Hidden message from Me Myself", flagLabel.contentDescription)
        }
    }

    @Test
    fun optionsAreAskedOnlyUnderTheirConditions() {
        show(
            msg("0", ann), msg("1", me), msg("2", me).copy(associationUI = AssociationUI.AssignmentUI("a1")),
            msg("3", me).copy(status = 2), msg("4", me).copy(associationUI = AssociationUI.PbisNoteUI("n")),
        )
        // Another person's row asks through its action label.
        assertEquals(true, asksOptions(row<MessageViewHolder>(0).binding.actionLabel))
        row<MessageActionViewHolder>(1).binding.run {
            // For a plain own message, the body, the status label and the info button all ask,
            // with this message as the content.
            assertEquals(listOf(true, true, true), listOf(groupedMessageBody, sendingNotice, bInfo).map { asksOptions(it) })
            assertEquals("1", vm.messageOptions.value!!.content.id)
        }
        assertEquals(true, asksOptions(row<MessageActionViewHolder>(2).binding.eventNotice))
        // A failed message and a message with a note association ask nothing when their body is
        // tapped.
        assertEquals(false, asksOptions(row<MessageActionViewHolder>(3).binding.groupedMessageBody))
        assertEquals(false, asksOptions(row<MessageActionViewHolder>(4).binding.groupedMessageBody))
        // An assignment's body asks once; bound again to a failed message, the row asks for nothing.
        val assignment = row<MessageActionViewHolder>(2)
        val asked = mutableListOf<String>()
        vm.messageOptions.value = null
        // observeForever records every value set, not only the last, so a second request from the
        // same row would show up in asked.
        vm.messageOptions.observeForever { it?.let { event -> asked += event.content.id } }
        assignment.binding.groupedMessageBody.performClick()
        adapter.onBindViewHolder(assignment, 3)
        assignment.binding.groupedMessageBody.performClick()
        assertEquals(listOf("2"), asked)
        // Rebuilt with the tutorial not yet played: even a plain own message then asks for nothing
        // when its body is tapped.
        show(msg("0", me), tutorialPlayed = false)
        assertEquals(false, asksOptions(row<MessageActionViewHolder>(0).binding.groupedMessageBody))
    }
}
