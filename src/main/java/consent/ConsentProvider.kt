package consent

import consentstate.ConsentCallback
import consentstate.ConsentState

/** Answers whether tracking consent is given and reports changes to registered callbacks. */
interface ConsentProvider {
    fun getConsent(): ConsentState

    fun registerCallback(callback: ConsentCallback)

    /**
     * Pass the same callback instance that was registered.
     */
    fun unregisterCallback(callback: ConsentCallback)

    fun grantConsent()
}
