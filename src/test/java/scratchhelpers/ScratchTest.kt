package scratchhelpers

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @Test
    fun t() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val d1 = activity.window.windowManager.defaultDisplay
        val d2 = activity.window.windowManager.defaultDisplay
        println("SCRATCH same=${d1 === d2} rate=${d1.refreshRate}")
        shadowOf(d1).setRefreshRate(120f)
        println("SCRATCH after d1=${d1.refreshRate} d2=${d2.refreshRate} ${activity.window.windowManager.defaultDisplay.refreshRate}")
    }
}
