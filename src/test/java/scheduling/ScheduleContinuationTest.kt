/*
 * Checks ScheduleContinuation and WorkScheduler. Resuming the frame passes success(null) to the
 * wrapped continuation and keeps the resumed value in result. schedule runs its block on the given
 * input after the delay and exposes the tag only while the block runs.
 */
package scheduling

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import work.WorkScheduler

class ScheduleContinuationTest {
    @Test
    fun frameReentersTheSchedulerWhichRunsWorkAfterItsDelay() {
        val scheduler = WorkScheduler()
        var seen: Result<Any?>? = null
        val frame = ScheduleContinuation(scheduler, Continuation(EmptyCoroutineContext) { seen = it })
        frame.resumeWith(Result.success("resumed"))
        assertEquals(Result.success(null), seen)
        assertEquals("resumed", frame.result)

        var tagWhileRunning: String? = null
        val result = runBlocking {
            // The block doubles input 21, giving the 42 that schedule returns.
            scheduler.schedule(10, "job", 21) { tagWhileRunning = scheduler.runningTag; (it as Int) * 2 }
        }
        assertEquals(42, result)
        assertEquals("job", tagWhileRunning)
        assertNull(scheduler.runningTag)
    }
}
