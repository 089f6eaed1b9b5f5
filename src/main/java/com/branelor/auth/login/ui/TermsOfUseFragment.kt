/*
 * Binds the terms of use layout to TermsOfUseViewModel. The text arrives through LiveData, the
 * checkbox both shows and writes termsChecked, and the accept button calls the view model. Four
 * flows are collected in the view lifecycle scope, each by a collector given this fragment, so all
 * of them stop with the view.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.ui.TermsAcceptedCollector
import app.auth.ui.TermsButtonEnableCollector
import app.auth.ui.TermsButtonStateCollector
import app.auth.ui.TermsEventCollector
import app.auth.ui.TermsOfUseViewModel
import binding.TermsOfUseBinding
import com.branelor.app.main.R
import events.UiEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resource.Event

/** The terms of use screen (Destination.TERMS_OF_USE). Its view model comes from the host activity's factory. */
class TermsOfUseFragment : Fragment(R.layout.auth_terms_of_use) {

    @JvmField
    var binding: TermsOfUseBinding? = null

    /**
     * The view model is created by the activity's factory but stored in this fragment, so it
     * survives view recreation but not the fragment.
     */
    val viewModel: TermsOfUseViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TermsOfUseBinding.bind(view)
        this.binding = binding
        viewModel.termsText.observe(viewLifecycleOwner) { binding.termsText.text = it }
        // The box is set from the current value before its listener is attached, so restoring it
        // does not write the value back.
        binding.termsCheckbox.isChecked = viewModel.termsChecked.value
        binding.termsCheckbox.setOnCheckedChangeListener { _, checked -> viewModel.termsChecked.value = checked }
        binding.acceptButton.setOnClickListener { viewModel.accept() }
        val scope = viewLifecycleOwner.lifecycleScope
        viewModel.uiEvents.onEach(TermsEventCollector(this, null) as suspend (UiEvent) -> Unit).launchIn(scope)
        viewModel.termsAcceptedEvent.onEach(TermsAcceptedCollector(this, null) as suspend (Event<Boolean>?) -> Unit).launchIn(scope)
        // termsChecked is written by the checkbox and also collected here, so every tick also
        // reaches the button state collector.
        viewModel.termsChecked.onEach(TermsButtonStateCollector(this, null) as suspend (Boolean) -> Unit).launchIn(scope)
        viewModel.termsLoaded.onEach(TermsButtonEnableCollector(this, null) as suspend (Boolean?) -> Unit).launchIn(scope)
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no reference to views that have been destroyed.
        binding = null
        super.onDestroyView()
    }
}
