/*
 * Drives MainActivity under Robolectric with intents that carry push extras, and with a
 * notification click built from proxies, then checks where the app lands. The checks cover the
 * stored ward and class, the selected class tab, and the organization, school and section held by
 * auth. They also cover the open destination and the item id handed to the notifications view
 * model. Each test calls addNorth, signIn, start and idle in its own order, and that order decides
 * whether the push is handled signed out, signed in or on a second start.
 */
package com.branelor.app.main.activity

import android.content.Intent
import app.main.NotificationClickListener
import classes.ClassTab
import com.branelor.app.main.R
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationClickEvent
import java.lang.reflect.Proxy
import model.SectionType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import organization.School
import screens.ClassesScreen
import sections.Section

/** Push intents, notification clicks and a pushed organization (OneSignal is not initialized here). */
@RunWith(RobolectricTestRunner::class)
class PushIntentTest {

    /**
     * One content payload serves every test. The assertions tie class_id to the stored class, the
     * first wards_ids entry to the ward, stream_id (s9) to the announcement id and resource_id
     * (t5) to the chat thread id.
     */
    private val stream = """{"class_id":"c1","stream_id":"s9","resource_id":"t5","wards_ids":["w1"]}"""
    /**
     * This is a getter, so each read asks component for its preferences at that moment instead of
     * keeping one instance from construction.
     */
    private val prefs get() = component.sharedPreferences()

    /**
     * Each null argument leaves its extra out, so a push can carry only an organization, as in the
     * later tests, or only content.
     */
    private fun push(org: String?, content: String?, type: String?) =
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply {
            org?.let { putExtra("secondary_organization_id", it) }
            content?.let { putExtra("content", it) }
            type?.let { putExtra("content_type", it) }
        }

    @Test
    fun signedOutPushKeepsTheTargetForLaterAndOpensLogin() {
        val activity = start(push(null, stream, "announcement")).get()
        assertEquals("w1", prefs.getString("last_selected_ward", null))
        assertEquals("c1", prefs.getString("last_selected_class", null))
        assertEquals(ClassesScreen.STREAMS, activity.mainViewModel.classesRepository.lastScreen)
        assertEquals(ClassTab.STREAMS, activity.mainViewModel.selectedTab.value)
        assertEquals(R.id.loginFragment, activity.destination)
        // The stored announcement id opens its item.
        assertEquals("s9", activity.notificationsViewModel.elementIdUpdates.value)
    }

    @Test
    fun signedInPushSwitchesTheOrganizationAndSetsTheWard() {
        addNorth()
        signIn(org = null)
        // Replacing w1 with w2 makes this push's ward distinguishable. Signed in, the ward goes to
        // auth and nothing is written to the stored ward.
        val activity = start(push("7", stream.replace("w1", "w2"), "chat_thread")).get()
        assertEquals(7L, auth.organizationId.value)
        assertEquals("w2", auth.currentWardId.value)
        assertNull(prefs.getString("last_selected_ward", null))
        // The first start's sync is awaited, so the school's section opens.
        assertEquals(R.id.notificationsFragment, activity.destination)
    }

    @Test
    fun unknownContentTypeChangesNothing() {
        // poll is not one of the handled content types, so the same content leaves preferences,
        // tab and item id untouched and the home screen opens.
        val activity = start(push(null, stream, "poll")).get()
        assertNull(prefs.getString("last_selected_ward", null))
        assertNull(activity.mainViewModel.selectedTab.value)
        assertNull(activity.notificationsViewModel.elementIdUpdates.value)
        assertEquals(R.id.homeFragment, activity.destination)
        // Content that is not JSON is no target either.
        activity.mainViewModel.initializeFromDeepLink("", "not json", "message")
        assertNull(activity.mainViewModel.selectedTab.value)
    }

    @Test
    fun contentTypesPickTheirTarget() {
        val viewModel = start().get().mainViewModel
        // One view model handles each type in turn. The message argument names the type, so a
        // failure shows which mapping broke.
        mapOf(
            "message" to ClassTab.MESSAGES, "chat_thread" to ClassTab.MESSAGES, "classwork" to ClassTab.CLASSWORK,
            "announcement" to ClassTab.STREAMS, "stream" to ClassTab.STREAMS,
        ).forEach { (type, tab) ->
            viewModel.initializeFromDeepLink("", stream, type)
            assertEquals(type, tab, viewModel.selectedTab.value)
        }
        // These are read after the loop, and both ids come from the one content payload.
        assertEquals("t5", viewModel.extras?.getString("chatThreadId"))
        assertEquals("s9", viewModel.extras?.getString("announcementId"))
    }

    @Test
    fun notificationClickOpensItsItem() {
        val activity = start().get()
        val data = JSONObject().put("content", stream).put("content_type", "stream")
        // A dynamic proxy implements INotification and answers only getAdditionalData; every other
        // method returns null. The listener can therefore reach its target only through the
        // content and content_type in that JSON.
        val notification = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotification::class.java)) { _, method, _ ->
            if (method.name == "getAdditionalData") data else null
        } as INotification
        val event = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotificationClickEvent::class.java)) { _, method, _ ->
            if (method.name == "getNotification") notification else null
        } as INotificationClickEvent
        NotificationClickListener(activity).onClick(event)
        // Idling the main looper runs the work the click posts before the asserts read the view
        // models.
        idle()
        assertEquals("s9", activity.notificationsViewModel.elementIdUpdates.value)
        assertEquals(R.id.notificationsFragment, activity.destination)
    }

    @Test
    fun pushOnASecondStartSwitchesToItsSchool() {
        addNorth(before = listOf(School(8, "South High", listOf(Section(80, "News", SectionType.NOTIFICATIONS)))))
        signIn()
        // The first activity goes through pause, stop and destroy, so the push below arrives on a
        // fresh second start with school 8 already current.
        start().also { assertEquals(8L, auth.currentSchoolId.value) }.pause().stop().destroy()
        val activity = start(push("7", null, null)).get()
        assertEquals(7L, auth.currentSchoolId.value)
        assertEquals(70L, auth.currentSectionId.value)
        assertEquals(0L, activity.mainViewModel.selectedOrgId)
        assertEquals(R.id.notificationsFragment, activity.destination)
    }

    @Test
    fun pushedOrganizationShowsItsSchoolsNotifications() {
        // The pushed id is the second school's, not the organization's first (default) school.
        addNorth(before = listOf(School(8, "South High", listOf(Section(80, "News", SectionType.NOTIFICATIONS)))))
        val activity = start(push("7", null, null)).get()
        assertEquals(7L, auth.currentSchoolId.value)
        assertEquals(70L, auth.currentSectionId.value)
        assertEquals(0L, activity.mainViewModel.selectedOrgId)
        assertEquals(R.id.notificationsFragment, activity.destination)
        assertEquals("North", activity.binding.organizationAliasView.text.toString())
        // An organization the backend does not know posts the error.
        signIn(org = 99)
        idle()
        assertEquals(activity.getString(R.string.initialize_organization_error), ShadowToast.getTextOfLatestToast())
    }
}
