package builder

import androidx.lifecycle.SavedStateHandle
import app.di.RetainedCImpl
import app.di.SingletonCImpl
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/**
 * What a view model component is built from: the app-wide and retained components an activity
 * component gives it, then the view model's saved state and lifecycle the factory sets.
 */
class ViewModelComponentBuilderImpl {
    /**
     * Each field stays null until its step sets it, so code that builds from this must check all
     * four.
     */
    @JvmField var singletonCImpl: SingletonCImpl? = null
    @JvmField var activityRetainedCImpl: RetainedCImpl? = null
    @JvmField var savedStateHandle: SavedStateHandle? = null
    @JvmField var viewModelLifecycle: RetainedLifecycleImpl? = null
}
