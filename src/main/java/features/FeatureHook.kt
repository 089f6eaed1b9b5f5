package features

/** A feature that is told when the SDK stops. */
interface FeatureHook {
    /**
     * Called when the SDK stops; it returns nothing and reports no failure.
     */
    fun onStop()
}
