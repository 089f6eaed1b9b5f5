package tracking

import android.content.Context
import api.SdkInstance

/** A tracking feature set up with the SDK instance it belongs to and the app's context. */
interface TrackingHook {
    fun onInitialize(sdkCore: SdkInstance, context: Context)

    /**
     * Unlike onInitialize, this takes a nullable context and no SDK instance.
     */
    fun initialize(context: Context?)
}
