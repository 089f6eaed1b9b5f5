/*
 * Exercises the activity's in-app update handling, with Play's FakeAppUpdateManager set as its
 * manager before start. Every update check, flow launch and install therefore lands on the fake,
 * and its flags can be asserted. The fake reports its state changes through listeners on the main
 * looper, so the tests call idle after each batch of changes. The first test follows one flexible
 * update from confirmation to install. The second goes through the callback branches and the
 * install on resume.
 */
package com.branelor.app.main.activity

import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.main.MainActivityCallback
import com.google.android.material.R as MaterialR
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Play's in-app update through the activity, with Play's FakeAppUpdateManager as its manager. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own fake and an
     * available update set in one test does not carry into the other.
     */
    private val fake = FakeAppUpdateManager(RuntimeEnvironment.getApplication())

    /** The activity creates its manager on first use; here it finds the fake already set. */
    private fun startWithFake(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // Set after create, the earliest point at which the instance exists, and before start and
        // resume run.
        controller.get().appUpdateManager = fake
        return controller.start().postCreate(null).resume().visible().also { idle() }
    }

    @Test
    fun availableUpdateDownloadsAndInstallsFromTheSnackbar() {
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        val activity = startWithFake().get()
        // An available flexible update starts its flow at launch, which the fake shows as its
        // confirmation dialog. The banner stays hidden.
        assertTrue(fake.isConfirmationDialogVisible)
        assertEquals(View.GONE, activity.binding.banner.visibility)

        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.setTotalBytesToDownload(100)
        fake.setBytesDownloaded(40)
        idle()
        assertEquals(View.VISIBLE, activity.binding.progressUpdate.visibility)
        assertEquals(40, activity.binding.progressUpdate.progress)

        fake.downloadCompletes()
        idle()
        assertEquals(View.GONE, activity.binding.progressUpdate.visibility)
        assertEquals(activity.getString(com.branelor.app.main.R.string.update_downloaded),
            activity.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        // The snackbar's action completes the update, which the fake shows as its install splash
        // screen.
        activity.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        assertTrue(fake.isInstallSplashScreenVisible)
    }

    @Test
    fun updateBranches() {
        val controller = startWithFake()
        val activity = controller.get()
        assertFalse(fake.isConfirmationDialogVisible) // no update available: no flow

        MainActivityCallback(activity, 1)(true) // the banner shows instead of a check
        assertEquals(View.VISIBLE, activity.binding.banner.visibility)
        assertEquals(View.VISIBLE, activity.binding.bannerOverlay.visibility)

        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        var available: AppUpdateInfo? = null
        // The fake answers the info request asynchronously, so available is only set after idle.
        fake.appUpdateInfo.addOnSuccessListener { available = it }
        idle()
        MainActivityCallback(activity, 11)(available) // the resume branch leaves an available update
        assertFalse(fake.isConfirmationDialogVisible)
        MainActivityCallback(activity, 11)(inProgress()) // and resumes one in progress
        assertTrue(fake.isConfirmationDialogVisible)

        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
        // Pausing and resuming runs the resume check again, which now finds the download finished.
        controller.pause().resume()
        idle()
        assertTrue(fake.isInstallSplashScreenVisible) // a downloaded update is installed on resume
    }

    /** An update in progress (availability 3) that still offers its flexible flow. */
    private fun inProgress(): AppUpdateInfo {
        val app = RuntimeEnvironment.getApplication()
        val intent = PendingIntent.getBroadcast(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        return AppUpdateInfo.zzb(app.packageName, 2, 3, 2, null, 0, 0, 0, 0, 0, null, intent, null, intent, HashMap<String, Any>())
    }
}
