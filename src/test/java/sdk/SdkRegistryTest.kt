/*
 * Checks SdkRegistry lookups against its shared instances map. A null name resolves to the
 * instance stored under the default key without logging, and an unknown name resolves to NoopSdk
 * and logs one SDK warning that names it.
 */
package sdk

import api.SdkInstance
import noop.NoopSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SdkRegistryTest {
    @Test
    fun nullMeansTheDefaultAndUnknownNamesFallBackToNoop() {
        val default = object : SdkInstance {}
        SdkRegistry.registry.instances["_dd.sdk_core.default"] = default
        assertSame(default, SdkRegistry.getInstance(null))
        assertTrue(SdkRegistry.hasInstance(null))
        // The log is checked empty before the unknown lookup, so single below sees only that
        // lookup's warning.
        assertTrue(ShadowLog.getLogsForTag("SDK").isEmpty())

        assertSame(NoopSdk, SdkRegistry.getInstance("other"))
        assertFalse(SdkRegistry.hasInstance("other"))
        val warning = ShadowLog.getLogsForTag("SDK").single()
        assertEquals(android.util.Log.WARN, warning.type)
        assertTrue(warning.msg.contains("other"))
    }
}
