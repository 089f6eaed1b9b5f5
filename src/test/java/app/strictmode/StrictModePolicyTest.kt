/*
 * Checks that loading the StrictModePolicy object turns a fragment strict-mode policy that kills
 * the process on tag usage into one that lets the violation pass.
 */
package app.strictmode

import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentStrictMode
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StrictModePolicyTest {
    @Test
    fun loadingThePolicyMakesFragmentStrictModeLax() {
        FragmentStrictMode.defaultPolicy = FragmentStrictMode.Policy.Builder().detectFragmentTagUsage().penaltyDeath().build()
        assertNotNull(StrictModePolicy)
        // with the strict policy this would throw
        FragmentStrictMode.onFragmentTagUsage(Fragment(), null)
    }
}
