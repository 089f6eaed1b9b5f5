package hooks

import android.app.Activity

/** Told about each activity whose first frame may be waited for before work starts. */
interface FrameWaiter {
    /**
     * activity may be null, and implementations must accept that.
     */
    fun registerSelf(activity: Activity?)
}
