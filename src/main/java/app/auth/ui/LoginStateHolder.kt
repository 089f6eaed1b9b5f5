/*
 * Routes each UiStateChange to one of three reducer lambdas and publishes the state they produce
 * into uiState's flow.
 */
package app.auth.ui

import flow.FlowValueCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the picker's [LoginUiState] and applies each change through its reducer. */
class LoginStateHolder(initial: LoginUiState) {

    @JvmField
    val uiState = FlowValueCollector(MutableStateFlow(initial))

    private val localeReducer = reducer(0)
    private val optionReducer = reducer(1)
    private val selectionReducer = reducer(2)

    /**
     * The reducers are LocaleStateLambda instances that differ only in variant; change pairs 0
     * with LocaleChange, 1 with OptionChange and 2 with SelectionChange.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reducer(variant: Int) =
        LocaleStateLambda(this, null, variant) as suspend (UiStateChange, (LoginUiState) -> Unit) -> Unit

    suspend fun change(change: UiStateChange) {
        val reduce = when (change) {
            is LocaleChange -> localeReducer
            is OptionChange -> optionReducer
            is SelectionChange -> selectionReducer
        }
        // The reducer hands its result to this callback, which replaces the flow's value.
        reduce(change) { uiState.flow.value = it }
    }
}
