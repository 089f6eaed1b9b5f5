/*
 * Keeps the accept button's enabled state in step with a Boolean stream. invoke hands each value
 * to create, which builds a new instance holding it in enabled. invokeSuspend then combines that
 * value with the view model's current termsChecked value and sets the result on the button.
 */
package app.auth.ui;

import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.google.android.material.button.MaterialButton;

import binding.TermsOfUseBinding;
import extensions.BooleanExtensions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Recomputes the accept button when the terms-loaded flag changes; the button is enabled only if the
 * terms are checked and the flag is true.
 */
public final class TermsButtonEnableCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object enabled;
    public final TermsOfUseFragment fragment;

    public TermsButtonEnableCollector(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = termsOfUseFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TermsButtonEnableCollector collector = new TermsButtonEnableCollector(this.fragment, continuation);
        collector.enabled = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        TermsButtonEnableCollector collector = (TermsButtonEnableCollector) create((Boolean) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Boxed and possibly null; it is only passed to isTrue and never unboxed.
        Boolean value = (Boolean) this.enabled;
        TermsOfUseBinding viewBinding = this.fragment.binding;
        // A missing binding leaves the button as it is, and the call still returns Unit.
        MaterialButton materialButton = viewBinding != null ? (MaterialButton) viewBinding.acceptButton : null;
        // termsChecked is unboxed, so it must hold a non-null Boolean. For example, termsChecked
        // true with a true value enables the button, while termsChecked true with false disables
        // it.
        if (materialButton != null) {
            // A null flag counts as false here, so the button stays disabled until the terms are loaded.
            materialButton.setEnabled(((Boolean) this.fragment.getViewModel().termsChecked.getValue()).booleanValue() && BooleanExtensions.isTrue(value));
        }
        return Unit.INSTANCE;
    }
}
