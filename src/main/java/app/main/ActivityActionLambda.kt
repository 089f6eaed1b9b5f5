/*
 * Wraps an activity action as a no-argument function, picked by id when invoked.
 */
package app.main

import com.branelor.app.main.activity.MainActivity

class ActivityActionLambda(
    private val activity: MainActivity,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0, 1 -> activity.mainViewModel.onAction(DefaultAction)
            else -> {
                val navController = activity.navController
                // When nothing is left to pop, the whole task goes to the background.
                if (!navController.navigateUp()) {
                    activity.moveTaskToBack(true)
                }
            }
        }
    }
}
