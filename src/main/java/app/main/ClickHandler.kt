/*
 * Routes a click by the mode given at construction: mode 0 opens the manager through the
 * activity's fragment manager, and any other mode completes a downloaded app update.
 */
package app.main

import android.view.View
import com.branelor.app.main.activity.MainActivity

class ClickHandler(private val activity: MainActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val managerFunctions = activity.managerFunctions
                val fragmentManager = activity.supportFragmentManager
                managerFunctions.openManager(fragmentManager)
            }
            else -> {
                val appUpdateManager = activity.appUpdateManager
                // The safe call skips completion when the activity has no update manager.
                appUpdateManager?.completeUpdate()
            }
        }
    }
}
