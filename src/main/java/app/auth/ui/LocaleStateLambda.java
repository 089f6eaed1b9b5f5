/*
 * Produces the next LoginUiState for a locale, option or selection change and passes it to an emit
 * callback. invoke never runs the work on its own instance: it builds a new one with the same
 * owner, stores the change and callback in it, and runs invokeSuspend straight away. invokeSuspend
 * reads the current state from owner.uiState.flow, swaps in the field the change supplies through
 * copy, and hands the result to emit.
 */
package app.auth.ui;

import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LocaleStateLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * Typed as the common UiStateChange so one field serves all three variants. invokeSuspend
     * casts it back to the subtype that matches variant.
     */
    public UiStateChange state;
    public Function1 emit;
    // 0: locale change, 1: option change, other: selection change
    public final int variant;
    public final LoginStateHolder owner;

    public LocaleStateLambda(LoginStateHolder owner, Continuation continuation, int variant) {
        super(3, continuation);
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * The casts happen here, so a change whose type does not fit the variant throws
     * ClassCastException before any state is read or emitted.
     */
    @Override
    public final Object invoke(Object change, Object emitter, Object completion) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                LocaleStateLambda lambda = new LocaleStateLambda(this.owner, (Continuation) completion, 0);
                lambda.state = (LocaleChange) change;
                lambda.emit = (Function1) emitter;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                LocaleStateLambda lambda = new LocaleStateLambda(this.owner, (Continuation) completion, 1);
                lambda.state = (OptionChange) change;
                lambda.emit = (Function1) emitter;
                lambda.invokeSuspend(unit);
                return unit;
            }
            // Every variant other than 0 and 1 ends here and is normalised to 2. For example, an
            // instance with variant 5 creates one with variant 2, which invokeSuspend handles in
            // its default branch.
            default: {
                LocaleStateLambda lambda = new LocaleStateLambda(this.owner, (Continuation) completion, 2);
                lambda.state = (SelectionChange) change;
                lambda.emit = (Function1) emitter;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // The state is fetched when the work runs rather than captured earlier, so the
                // copy starts from the flow's value at that moment.
                LoginUiState current = (LoginUiState) this.owner.uiState.flow.getValue();
                Locale locale = ((LocaleChange) this.state).locale;
                // A locale change writes the same locale into two fields; the others are copied.
                this.emit.invoke(current.copy(locale, current.getOptions(), locale, current.getDisplayLocale()));
                return unit;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                OptionChange change = (OptionChange) this.state;
                // Only the option field is supplied here; the others are copied.
                LoginUiState current = (LoginUiState) this.owner.uiState.flow.getValue();
                this.emit.invoke(current.copy(current.getLocale(), change.value, current.getSelection(), current.getDisplayLocale()));
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                SelectionChange change = (SelectionChange) this.state;
                // Only the selection field is supplied; the others are copied.
                LoginUiState current = (LoginUiState) this.owner.uiState.flow.getValue();
                this.emit.invoke(current.copy(current.getLocale(), current.getOptions(), change.value, current.getDisplayLocale()));
                return unit;
            }
        }
    }
}
