package app.strictmode

import policy.StrictModeSetup

object StrictModePolicy {

    init {
        StrictModeSetup.initialize()
    }
}
