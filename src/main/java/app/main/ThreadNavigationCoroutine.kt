package app.main

import classes.ClassTab
import navigation.PushTarget

/**
 * Syncs the item of an opened notification and points the main screen at its section.
 */
suspend fun navigateToItem(
    item: PushTarget,
    startupViewModel: StartupViewModel,
) {
    val wardId = item.resolveDetails()
    // With no ward id, the item is synced directly; otherwise the ward is set first and the item
    // is synced only if it is already cached for that ward.
    if (wardId == null) {
        startupViewModel.classesRepository.syncItem(item.resolveClassId())
    } else {
        startupViewModel.setCurrentWardUseCase(wardId)

        val cachedItem = startupViewModel.classesRepository.getItems(wardId)
            .firstOrNull { it.id == item.resolveClassId() }

        if (cachedItem != null) {
            startupViewModel.classesRepository.syncItem(item.resolveClassId())
        }
    }

    // Item types other than these three sync only and do not change the tab or navigation target.
    when (item) {
        is ChatThreadNotification -> {
            // The id is stored in extras so the opened screen can select the thread; nothing is
            // stored when extras is null.
            startupViewModel.extras?.putString("chatThreadId", item.threadId)
            startupViewModel.classesRepository.selectTab(ClassTab.MESSAGES)
            startupViewModel.destinationRequests.value = MainDestination.MESSAGES
        }
        is ClassworkNotification -> {
            startupViewModel.classesRepository.selectTab(ClassTab.CLASSWORK)
            startupViewModel.destinationRequests.value = MainDestination.CLASSWORK
        }
        is AnnouncementNotification -> {
            startupViewModel.extras?.putString("announcementId", item.streamId)
            startupViewModel.classesRepository.selectTab(ClassTab.STREAMS)
            startupViewModel.destinationRequests.value = MainDestination.STREAMS
        }
    }
}
