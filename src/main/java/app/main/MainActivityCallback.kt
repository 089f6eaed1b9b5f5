/*
 * Dispatches MainActivity callbacks by the caseIndex fixed at construction, so one function type
 * serves many event sources and casts its untyped value to whatever that case expects. Case 1 with
 * false lazily creates the activity's AppUpdateManager, requests update info, and forwards a
 * successful result to a fresh index-0 instance, whose onUpdateInfo branch starts a flexible
 * update. onUpdateInfo and applyNavOptions branch on caseIndex a second time. Cases 6 and 7, and
 * cases 9 and 10, share one helper each, and any index outside 0..10 falls to the else branch,
 * which resumes an update already in progress.
 */
package app.main

import android.content.IntentSender
import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import androidx.navigation.NavOptionsBuilder
import badges.BadgeCount
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import resource.Event
import timber.log.Timber
import java.util.Locale
import ui.showSnackbar

/**
 * Callbacks used by [MainActivity]. The [caseIndex] selects which callback this instance is.
 */
class MainActivityCallback(
    val activity: MainActivity,
    val caseIndex: Int,
) : (Any?) -> Unit {

    /**
     * The value must match the type the case expects; a mismatch throws ClassCastException, and
     * null throws in the cases that cast to a non-null type or use !!.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> onUpdateInfo(value as AppUpdateInfo)
            1 -> {
                // A null value fails on the !! below rather than being treated as false.
                val showBanner = value as Boolean?
                if (showBanner!!) {
                    // post queues bringToFront on the view's message queue, so it runs after the
                    // visibility changes below have been applied.
                    activity.binding.banner.post { activity.binding.banner.bringToFront() }
                    activity.binding.banner.visibility = View.VISIBLE
                    activity.binding.bannerOverlay.visibility = View.VISIBLE
                } else {
                    // Look for an app update and hide the banner
                    Timber.d("Check Update: Start Check")
                    // The manager is created once and kept on the activity, so
                    // requireAppUpdateManager here and in later callbacks finds it set.
                    if (activity.appUpdateManager == null) {
                        activity.appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
                    }
                    val appUpdateInfoTask = requireAppUpdateManager().appUpdateInfo
                    // Both listeners run on the main thread, so the index-0 callback can show a
                    // Toast and start the update flow from there.
                    val executor = TaskExecutors.MAIN_THREAD
                    appUpdateInfoTask.addOnFailureListener(executor) { Timber.e(it) }
                    // A new instance with index 0 is needed because this one's index 1 would send
                    // the result to invoke's banner branch, not to the start-update branch.
                    val callback = MainActivityCallback(activity, 0)
                    appUpdateInfoTask.addOnSuccessListener(executor) { callback(it) }
                    // The banner is hidden at once, without waiting for the update check to
                    // finish.
                    activity.binding.banner.visibility = View.GONE
                    activity.binding.bannerOverlay.visibility = View.GONE
                }
            }
            2 -> {
                val messageRes = value as Int?
                showSnackbar(activity.binding.root, messageRes!!, true)
            }
            3 -> {
                val fragmentManager = activity.supportFragmentManager
                // Each call creates and shows a new dialog, tagged with the dialog class's simple
                // name.
                SchoolsMenuBottomSheetDialog()
                    .show(fragmentManager, SchoolsMenuBottomSheetDialog::class.simpleName)
            }
            4 -> {
                // A null result leaves navigation untouched; true navigates to the fixed
                // destination id and false pops the back stack.
                val shouldOpen = (value as Event<*>).getContentIfNotHandled() as Boolean?
                if (shouldOpen != null) {
                    if (shouldOpen) {
                        activity.navController.navigate(2131363119, null, null, null)
                    } else {
                        activity.navController.popBackStack()
                    }
                }
            }
            5 -> activity.mainViewModel.setActive(value as Boolean)
            6 -> onLocaleSelected(value as Locale)
            7 -> onLocaleSelected(value as Locale)
            // The badge shows the count carried by BadgeCount.
            8 -> activity.binding.bottomNavigation.setBadgeCount((value as BadgeCount).count)
            9 -> applyNavOptions(value as NavOptionsBuilder)
            10 -> applyNavOptions(value as NavOptionsBuilder)
            else -> onUpdateInfo(value as AppUpdateInfo)
        }
    }

    /**
     * Reads [MainActivity.appUpdateManager], failing the same way as an uninitialized lateinit property.
     */
    private fun requireAppUpdateManager(): AppUpdateManager =
        activity.appUpdateManager
            ?: throw UninitializedPropertyAccessException("lateinit property appUpdateManager has not been initialized")

    // ---- App update ----
    private fun onUpdateInfo(info: AppUpdateInfo) {
        // Called with index 0 from case 0, or from invoke's else branch for any index outside
        // 0..10, which lands in the resume branch below.
        when (this.caseIndex) {
            // Starts the update flow when an update is available
            0 -> {
                Timber.d("Check Update:" + info.packageName() + info.updateAvailability())
                // Continues only for UPDATE_AVAILABLE when the options give a non-null intent for
                // this update type.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                    try {
                        val updateManager = requireAppUpdateManager()
                        val listener = this.activity.installStateUpdatedListener
                        // Registration is done under the manager's lock, and the listener is
                        // registered before the flow starts so install-state updates from that
                        // flow can reach it.
                        synchronized(updateManager) {
                            updateManager.registerListener(listener)
                        }
                        updateManager.startUpdateFlowForResult(info, this.activity.updateResultLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
                    } catch (exception: IntentSender.SendIntentException) {
                        // If sending the intent fails, only a short toast is shown; the listener
                        // registered above stays registered.
                        Toast.makeText(
                            this.activity.applicationContext,
                            2132018116,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Timber.d("Check Update: No Update Available")
                }
            }
            // Resumes an update flow that is already in progress
            else -> {
                // Only DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS resumes a flow; other states do nothing.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    val updateManager = requireAppUpdateManager()
                    val launcher = this.activity.updateResultLauncher
                    val options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                    // The library launches the info's intent at most once per info object, and a
                    // missing launcher skips it silently.
                    if (launcher != null && info.isUpdateTypeAllowed(options)) {
                        updateManager.startUpdateFlowForResult(info, launcher, options)
                    }
                }
            }
        }
    }

    // ---- Navigation options ----
    private fun applyNavOptions(navOptions: NavOptionsBuilder) {
        // Index 9 pops up to and including the current destination, and throws if there is none;
        // every other index pops the whole graph inclusively, which empties the back stack.
        when (this.caseIndex) {
            9 -> {
                navOptions.popUpTo(this.activity.navController.currentDestination?.id!!) {
                    inclusive = true
                }
            }
            else -> {
                navOptions.popUpTo(this.activity.navController.graph.id) {
                    inclusive = true
                }
            }
        }
    }

    // ---- Locale change (shared by case 6 + 7) ----
    private fun onLocaleSelected(locale: Locale) {
        // Both locale cases hand the view model the same LocaleChanged event.
        this.activity.mainViewModel.handleEvent(LocaleChanged(locale))
    }
}
