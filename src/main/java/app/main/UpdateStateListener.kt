/*
 * Tracks a Play in-app update and mirrors it in the activity's UI. While downloading, it drives
 * the progress bar from the byte counts; once downloaded, it unregisters the activity's listener
 * and shows an indefinite snackbar whose action, through ClickHandler mode 1, completes the
 * update. Any other status hides the progress bar.
 */
package app.main

import android.view.View
import com.branelor.app.main.R
import com.branelor.app.main.activity.MainActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class UpdateStateListener(private val activity: MainActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytesToDownload = state.totalBytesToDownload()
                // Both counts are narrowed with toInt, so max and progress share one scale:
                // 5,000,000 of 20,000,000 bytes gives a quarter-full bar.
                activity.binding.progressUpdate.max = totalBytesToDownload.toInt()
                activity.binding.progressUpdate.progress = bytesDownloaded.toInt()
                activity.binding.progressUpdate.visibility = View.VISIBLE
            }
            InstallStatus.DOWNLOADED -> {
                val root: View = activity.findViewById(R.id.nav_host_fragment)
                val snackbar = Snackbar.make(
                    root,
                    R.string.update_downloaded,
                    Snackbar.LENGTH_INDEFINITE
                )
                // After this call the activity's stored listener gets no further status updates.
                activity.appUpdateManager?.unregisterListener(activity.installStateUpdatedListener)
                snackbar.setAction(R.string.action_update, ClickHandler(activity, 1))
                snackbar.setActionTextColor(activity.resources.getColor(2131099714))
                snackbar.show()
                // The bar is hidden here because the snackbar now stands in for download progress.
                activity.binding.progressUpdate.visibility = View.GONE
            }
            else -> activity.binding.progressUpdate.visibility = View.GONE
        }
    }
}
