/*
 * Binds the login layout to LoginViewModel. The inputs start from the view model's current values,
 * user edits and taps are passed back to it, and its event, message and loading flows are
 * collected. Collection runs in the view lifecycle scope, so it stops when the view is destroyed
 * and starts again with the next view.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.ui.LoginFragmentEventCollector
import app.auth.ui.LoginMessageCollector
import app.auth.ui.LoginViewModel
import com.branelor.app.main.R
import databinding.LoginBinding
import events.UiEvent
import extensions.isTrue
import extensions.orFalse
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The login screen (Destination.LOGIN). Its view model comes from the host activity's factory. */
class LoginFragment : Fragment(R.layout.auth_login) {

    @JvmField
    var binding: LoginBinding? = null

    /**
     * The view model is created by the activity's factory but stored in this fragment, so it lives
     * as long as the fragment rather than the activity.
     */
    val viewModel: LoginViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    fun formatString(id: Int, value: String): String = getString(id, value)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LoginBinding.bind(view)
        this.binding = binding
        // This runs on every view creation, before any tap can start a login, so the view model
        // has the fragment's arguments.
        viewModel.startArgs = arguments
        binding.usernameInput.setText(viewModel.userName.value)
        binding.rememberMe.isChecked = viewModel.rememberMe.value.orFalse()
        binding.rememberMe.setOnCheckedChangeListener { _, checked -> viewModel.rememberMe.value = checked }
        binding.loginButton.setOnClickListener {
            viewModel.login(binding.usernameInput.text.toString(), binding.passwordInput.text.toString())
        }
        val scope = viewLifecycleOwner.lifecycleScope
        // Each collector is given this fragment, which is how events and messages reach the
        // screen.
        viewModel.uiEvents.onEach(LoginFragmentEventCollector(this, null) as suspend (UiEvent) -> Unit).launchIn(scope)
        viewModel.message.onEach(LoginMessageCollector(this, null) as suspend (String?) -> Unit).launchIn(scope)
        // The login button is enabled again whenever the loading value is no longer true.
        viewModel.isLoading.onEach { binding.loginButton.isEnabled = !it.isTrue() }.launchIn(scope)
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no reference to views that have been destroyed.
        binding = null
        super.onDestroyView()
    }
}
