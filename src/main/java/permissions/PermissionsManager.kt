package permissions

import android.content.Context

/** Answers whether the app holds a runtime permission. */
interface PermissionsManager {
    /**
     * permission is a platform permission name, such as one from android.Manifest.permission.
     */
    fun hasPermission(context: Context, permission: String): Boolean
}
