/*
 * Builds a single-choice list from the view model's state as it is when the dialog is created. Row
 * taps are sent as OnLanguageClicked and the confirm button sends OnLanguageSelected. The dialog
 * closes once the state becomes LanguageSelected. The callbacks are set only by show, so a dialog
 * the system recreates has none and reports nothing.
 */
package com.branelor.auth.login.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.ui.TranslationsOnboardingEvent
import app.auth.ui.TranslationsOnboardingState
import app.auth.ui.TranslationsOnboardingViewModel
import com.branelor.app.main.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Language picker: lists the app's languages and, once one is confirmed, hands it to
 * [onLocaleSelected] and closes; [onDismissed] runs whenever it closes.
 */
class TranslationsOnboardingDialogFragment : DialogFragment() {

    private var onLocaleSelected: ((Locale) -> Unit)? = null
    private var onDismissed: (() -> Unit)? = null

    /**
     * The view model is created by the activity's factory and is scoped to this dialog fragment.
     */
    private val viewModel: TranslationsOnboardingViewModel by viewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected from onCreate until the fragment is destroyed. A LanguageSelected state passes
        // its locale to the callback first and then dismisses the dialog.
        viewModel.state.onEach { state ->
            if (state is TranslationsOnboardingState.LanguageSelected) {
                onLocaleSelected?.invoke(state.locale)
                dismiss()
            }
        }.launchIn(lifecycleScope)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The state is read once here. Later state changes do not rebuild the list. A selection
        // that is not among the options gives index -1, so no row is checked.
        val state = viewModel.stateHolder.uiState.flow.value
        val names = state.options.map { it.getDisplayName(state.displayLocale) }.toTypedArray()
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.translations_onboarding_title)
            .setSingleChoiceItems(names, state.options.indexOf(state.selection)) { _, which ->
                viewModel.onEvent(TranslationsOnboardingEvent.OnLanguageClicked(state.options[which]))
            }
            .setPositiveButton(R.string.translations_onboarding_confirm, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Set here so the dialog stays open until the selection has been handled.
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Sends the selection held by the state at the moment of the press, not the one in the
            // snapshot used to build the list.
            viewModel.onEvent(TranslationsOnboardingEvent.OnLanguageSelected(viewModel.stateHolder.uiState.flow.value.selection))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, including after a selection. A confirmed language therefore reaches
        // onLocaleSelected before onDismissed runs.
        onDismissed?.invoke()
    }

    companion object {
        private const val TAG = "TranslationsOnboardingDialogFragment"

        /**
         * Sets both callbacks before showing the dialog, so they are in place before any state is
         * collected.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, onLocaleSelected: (Locale) -> Unit, onDismissed: () -> Unit) {
            val dialog = TranslationsOnboardingDialogFragment()
            dialog.onLocaleSelected = onLocaleSelected
            dialog.onDismissed = onDismissed
            dialog.show(fragmentManager, TAG)
        }
    }
}
