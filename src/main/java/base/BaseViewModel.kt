package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A view model with one view state [S], starting at [initialState], and actions [A]. */
abstract class BaseViewModel<S, A> : ViewModel() {

    abstract fun initialState(): S

    /**
     * Lazy, so initialState runs on first use, after the subclass's fields are set. Calling it in
     * the constructor would see them still unset.
     */
    protected val mutableViewState: MutableStateFlow<S> by lazy { MutableStateFlow(initialState()) }

    val viewState: StateFlow<S> get() = mutableViewState

    abstract fun onAction(action: A)
}
