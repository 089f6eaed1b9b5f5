/*
 * Sets the accept button from a checked flag combined with the view model's termsLoaded value.
 * invoke passes each Boolean through create, which unboxes it into the primitive enabled field of
 * a new instance. That instance's invokeSuspend then updates the button right away.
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

public final class TermsButtonStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public boolean enabled;
    public final TermsOfUseFragment fragment;

    public TermsButtonStateCollector(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = termsOfUseFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TermsButtonStateCollector collector = new TermsButtonStateCollector(this.fragment, continuation);
        collector.enabled = ((Boolean) value).booleanValue();
        return collector;
    }

    /**
     * The value is unboxed before create is reached, so a null Boolean throws NullPointerException
     * here.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        TermsButtonStateCollector collector = (TermsButtonStateCollector) create((Boolean) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean checked = this.enabled;
        TermsOfUseBinding viewBinding = this.fragment.binding;
        // With no binding there is no button to update, and Unit is returned unchanged.
        MaterialButton materialButton = viewBinding != null ? (MaterialButton) viewBinding.acceptButton : null;
        if (materialButton != null) {
            // && short-circuits, so when checked is false termsLoaded is not read and the button
            // is disabled. When checked is true, the button follows isTrue of termsLoaded.
            materialButton.setEnabled(checked && BooleanExtensions.isTrue((Boolean) this.fragment.getViewModel().termsLoaded.getValue()));
        }
        return Unit.INSTANCE;
    }
}
