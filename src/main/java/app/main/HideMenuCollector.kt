/*
 * Emits a single HideMenu effect into the view model's viewEffects when collected.
 */
package app.main

import tasks.TaskScope

class HideMenuCollector(private val viewModel: StartupViewModel) {

    suspend fun collect(scope: TaskScope) {
        viewModel.viewEffects.emit(HideMenu)
    }
}
