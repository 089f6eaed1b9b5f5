package com.branelor.core.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * An activity shown through a data binding: on create it sets [layoutResId] as its content and
 * binds it, then lets the subclass bind its view model, handle the intent it was started with, and
 * set up its views and observers, which thus start with the intent already in the view models.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    abstract val layoutResId: Int

    /**
     * Set only in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
        private set

    abstract fun setupViewsAndObservers()

    abstract fun bindViewModel()

    abstract fun handlePushIntent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResId)
        // Lets LiveData used in the layout's bindings update the views while this activity is
        // active.
        binding.lifecycleOwner = this
        bindViewModel()
        handlePushIntent()
        setupViewsAndObservers()
    }
}
