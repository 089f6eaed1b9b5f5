package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The application's coroutine scope: work that outlives any screen; one failed job does not cancel the others. */
class AppScope : CoroutineScope {
    /**
     * The default dispatcher, so launched work runs off the main thread unless it switches.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default
}
