package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** A collector that keeps the last value emitted to it in [flow], where others read and observe it. */
class FlowValueCollector<T>(@JvmField val flow: MutableStateFlow<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value equal to the current one reaches no observer, as StateFlow skips it.
        flow.emit(value)
    }
}
