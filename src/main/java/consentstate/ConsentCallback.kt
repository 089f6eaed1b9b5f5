package consentstate

/** Told when the consent changes. */
fun interface ConsentCallback {
    /**
     * Gets the state before the change, then the state after it.
     */
    fun onConsentUpdated(previous: ConsentState, current: ConsentState)
}
