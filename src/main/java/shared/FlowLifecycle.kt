package shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects this flow in [owner]'s scope while its lifecycle is at least [minActiveState] (STARTED
 * unless given), stopping below it and starting again, from a new collection, when it comes back.
 */
fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = owner.lifecycleScope.launch {
    // Suspends until the lifecycle is destroyed; collection is cancelled below minActiveState and
    // restarted above it.
    owner.repeatOnLifecycle(minActiveState) {
        // Each restart collects anew, so a cold flow runs again from its start.
        collect { action(it) }
    }
}
