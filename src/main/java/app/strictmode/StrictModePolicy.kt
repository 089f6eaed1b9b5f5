/*
 * When the object is first accessed, its initializer calls StrictModeSetup.initialize(); this
 * happens only once, because a Kotlin object is initialized a single time.
 */
package app.strictmode

import policy.AllowedViolations
import policy.StrictModeFlags
import policy.StrictModeSetup

object StrictModePolicy {

    init {
        StrictModeSetup.initialize()
        val detects: StrictModeFlags = StrictModeFlags.EMPTY
        val allowedViolations: AllowedViolations = AllowedViolations.EMPTY
        LinkedHashMap<Class<*>, Any>()
    }
}
