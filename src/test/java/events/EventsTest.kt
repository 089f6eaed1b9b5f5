/*
 * Pins the equality, hash codes and toString text of the event timing and session plan types, and
 * the string or number values of a few enums.
 */
package events

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class EventsTest {
    @Test
    fun timingsPlansAndUserTypes() {
        val connect = ConnectTiming(0, 5)
        assertEquals(ConnectTiming(0, 5), connect)
        assertNotEquals(ConnectTiming(5, 0), connect)
        // The expected hashes are 31 times the first field's hash plus the second's. For (0, 5)
        // that is 0*31+5 = 5. The Long 1 shl 32 hashes to 1, because its high and low halves are
        // XORed, which gives 1*31+0 = 31.
        assertEquals(listOf(5, 31), listOf(connect, ConnectTiming(1L shl 32, 0)).map { it.hashCode() })
        assertEquals("Connect(duration=0, start=5)", connect.toString())
        // the foreground period takes start first
        assertEquals(33, ForegroundPeriod(1, 2).hashCode())
        assertEquals("InForegroundPeriod(start=1, duration=2)", ForegroundPeriod(1, 2).toString())

        assertEquals(SessionPlanHolderFour(null), SessionPlanHolderFour(null))
        assertEquals(0, SessionPlanHolderFour(null).hashCode())
        assertNotEquals(SessionPlanHolderFour(SessionPlanEnumFive.PLAN_1), SessionPlanHolderFour(SessionPlanEnumFive.PLAN_2))
        assertEquals("DdSession(plan=PLAN_2)", SessionPlanHolder(SessionPlanEnumTwo.PLAN_2).toString())
        assertEquals(2, SessionPlanEnumFive.PLAN_2.value)
        assertEquals(listOf("ci_test", "inactivity_timeout"), listOf(UserTypeOne.CI_TEST.value, StopReason.INACTIVITY_TIMEOUT.value))
    }
}
