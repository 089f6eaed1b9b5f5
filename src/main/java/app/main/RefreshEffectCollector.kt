/*
 * Emits a single RefreshEffect into the view model's viewEffects when collected.
 */
package app.main

import tasks.TaskScope

class RefreshEffectCollector(private val viewModel: StartupViewModel) {

    suspend fun collect(scope: TaskScope) {
        viewModel.viewEffects.emit(RefreshEffect)
    }
}
