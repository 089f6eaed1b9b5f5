package com.branelor.app.main.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.branelor.core.ui.BaseActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import factories.ActivityFactoryEntryPoint
import N4.HostActivityInjector

/**
 * MainActivity's injecting base, as Hilt generates it: the activity component comes from Hilt's
 * component managers, the fields are injected when the activity gets its context, and view models
 * come from the factory of the activity component.
 */
abstract class Hilt_MainActivity<B : ViewDataBinding> : BaseActivity<B>(), GeneratedComponentManagerHolder {

    /**
     * Lazy, so the manager is built on first use rather than during construction.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    private var injected = false

    init {
        // Injection runs when the context becomes available, before onCreate, so the injected
        // fields are ready there.
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = componentManager.savedStateHandleHolder
        // Extras are given only while the holder is invalid; a valid holder keeps the extras it
        // already has.
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared once the activity's own teardown has run.
        componentManager.savedStateHandleHolder.clear()
    }

    protected fun inject() {
        // The flag ensures injection happens only once, even if this is called again.
        if (!injected) {
            injected = true
            (generatedComponent() as HostActivityInjector).injectMainActivity(this as MainActivity)
        }
    }

    /**
     * View models come from the activity component's factories. The fragments reuse this factory
     * through requireActivity().
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (generatedComponent() as ActivityFactoryEntryPoint).viewModelFactories()
}
