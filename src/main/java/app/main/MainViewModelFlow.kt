/*
 * Each collect subscribes to upstream anew and feeds every value through a fresh StateFlowMapper
 * built from index, the collector and the view model.
 */
package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [upstream] as transformed by the [StateFlowMapper] of [index]. */
class MainViewModelFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: StartupViewModel,
    private val index: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(StateFlowMapper(index, collector, viewModel))
    }
}
