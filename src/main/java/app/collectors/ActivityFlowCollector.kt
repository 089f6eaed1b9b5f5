package app.collectors

import androidx.lifecycle.viewModelScope
import app.main.AddItemToListAction
import app.main.MainSection
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collects a flow of [activity]'s view model; [index] picks what a value does. */
class ActivityFlowCollector(
    private val index: Int,
    private val activity: MainActivity,
) : FlowCollector<MainSection?> {

    /**
     * Only index 7 does anything; other indexes and null sections are ignored.
     */
    override suspend fun emit(value: MainSection?) {
        when (index) {
            // 7: each new current section is queued to be navigated to.
            7 -> if (value != null) {
                // emit does not wait for the queueing, which runs in the view model's scope and
                // outlives this collection.
                val viewModel = activity.mainViewModel
                @Suppress("UNCHECKED_CAST")
                viewModel.viewModelScope.launch(
                    block = AddItemToListAction(viewModel, value, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
