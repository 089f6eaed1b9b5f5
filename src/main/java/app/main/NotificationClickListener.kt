package app.main

import com.branelor.app.main.activity.MainActivity
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

/**
 * Opens the content of a tapped OneSignal notification in [MainActivity].
 */
class NotificationClickListener(
    val activity: MainActivity,
) : INotificationClickListener {
    override fun onClick(event: INotificationClickEvent) {
        val additionalData = event.notification.additionalData
        // Notifications without extra data are ignored; a missing "content" or "content_type" key
        // is passed on as an empty string, not skipped.
        if (additionalData != null) {
            activity.mainViewModel.initializeFromDeepLink(
                "",
                additionalData.optString("content"),
                additionalData.optString("content_type")
            )
            // The announcement id is preferred over the chat thread id; both come from the extras
            // the deep link just filled in.
            activity.notificationsViewModel.openItem(
                activity.mainViewModel.extras?.getString("announcementId")
                    ?: activity.mainViewModel.extras?.getString("chatThreadId")
            )
        }
    }
}
