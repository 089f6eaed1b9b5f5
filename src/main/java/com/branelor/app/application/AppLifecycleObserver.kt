package com.branelor.app.application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Follows the whole process: [isInForeground] is true while any of the app's screens is started. */
class AppLifecycleObserver : DefaultLifecycleObserver {
    var isInForeground = false
        private set

    /**
     * Registered on the process lifecycle, so these calls track the whole app, not each activity.
     */
    override fun onStart(owner: LifecycleOwner) {
        isInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isInForeground = false
    }
}
