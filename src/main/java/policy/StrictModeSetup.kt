package policy

import androidx.fragment.app.strictmode.FragmentStrictMode

object StrictModeSetup {
    /** Makes a policy that detects nothing (no flags, no listener) the default for every fragment. */
    @JvmStatic
    fun initialize() {
        // Each call replaces whatever default policy was set before.
        FragmentStrictMode.defaultPolicy = FragmentStrictMode.Policy.Builder().build()
    }
}
