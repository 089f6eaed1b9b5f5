/*
 * Launches the activity with no session set up and checks that it runs under the manifest's
 * application, reaches RESUMED and lands on the HOME start destination.
 */
package com.branelor.app.main.activity

import androidx.lifecycle.Lifecycle
import app.main.StartDestination
import com.branelor.app.application.BlackHatApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Test
    fun startsThroughTheManifestApplicationOnTheInitialDestination() {
        val activity = start().get()
        assertTrue(activity.application is BlackHatApplication)
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertEquals(StartDestination.HOME.destinationId, activity.destination)
    }
}
