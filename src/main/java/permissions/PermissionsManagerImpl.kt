package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Asks the system whether the permission is granted to the app. */
class PermissionsManagerImpl : PermissionsManager {
    /**
     * Any result other than PERMISSION_GRANTED gives false; the user is never prompted here.
     */
    override fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
