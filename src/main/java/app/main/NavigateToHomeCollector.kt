/*
 * Emits a single NavigateToHome effect into the view model's viewEffects when collected.
 */
package app.main

import tasks.TaskScope

class NavigateToHomeCollector(private val viewModel: StartupViewModel) {

    suspend fun collect(scope: TaskScope) {
        viewModel.viewEffects.emit(NavigateToHome)
    }
}
