/*
 * Passes each UiEvent to UiEventHandler with the terms-of-use fragment. invoke builds a new
 * instance through create holding the fragment and the event, then runs its invokeSuspend. That
 * method does the handling at once and returns Unit.
 */
package app.auth.ui;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import events.UiEvent;
import handlers.UiEventHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TermsEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Null until create fills it.
     */
    public Object event;
    public final TermsOfUseFragment fragment;

    public TermsEventCollector(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = termsOfUseFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TermsEventCollector collector = new TermsEventCollector(this.fragment, continuation);
        collector.event = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast to UiEvent happens before create, so a value of another type throws
        // ClassCastException and nothing is handled.
        TermsEventCollector collector = (TermsEventCollector) create((UiEvent) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Any exception thrown by handle propagates out of invoke.
        UiEventHandler.handle(this.fragment, (UiEvent) this.event);
        return Unit.INSTANCE;
    }
}
