package com.branelor.core.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Asks for the permission to post notifications. Observing the activity's lifecycle, it registers
 * its request when the activity is created. [onResult] gets the user's answer to the system
 * dialog; [onAlreadyDecided] gets the answer when no dialog is needed (already granted, or a
 * system older than Android 13, where notifications need no permission).
 */
class PushNotificationPermission(
    private val activity: ComponentActivity,
    private val onResult: (Boolean) -> Unit,
    private val onAlreadyDecided: (Boolean) -> Unit,
) : DefaultLifecycleObserver {

    private var launcher: ActivityResultLauncher<String>? = null

    /**
     * The registry throws if the owner is already started, so this must run in onCreate. Until it
     * runs, request has no launcher and asks nothing.
     */
    override fun onCreate(owner: LifecycleOwner) {
        launcher = activity.activityResultRegistry.register(
            "push_notification_permission",
            owner,
            ActivityResultContracts.RequestPermission(),
        ) { granted -> onResult(granted) }
    }

    fun request(context: Context) {
        // Before Android 13 (TIRAMISU) the permission never counts as needed.
        val needed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, PERMISSION) != PackageManager.PERMISSION_GRANTED
        val requestLauncher = launcher
        if (needed && requestLauncher != null) {
            requestLauncher.launch(PERMISSION)
        } else {
            // Reports true when no request is needed. Reports false only when one is needed but no
            // launcher is registered yet.
            onAlreadyDecided(!needed)
        }
    }

    private companion object {
        const val PERMISSION = Manifest.permission.POST_NOTIFICATIONS
    }
}
