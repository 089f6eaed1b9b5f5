/*
 * Forwards each UiEvent it receives to UiEventHandler together with the login fragment. invoke
 * hands the value to create, which makes a new instance holding the fragment and the event. That
 * instance's invokeSuspend does the handling immediately and returns Unit.
 */
package app.auth.ui;

import com.branelor.auth.login.ui.LoginFragment;

import events.UiEvent;
import handlers.UiEventHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoginFragmentEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Filled in by create; null on an instance built directly.
     */
    public Object value;
    public final LoginFragment fragment;

    public LoginFragmentEventCollector(LoginFragment loginFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = loginFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LoginFragmentEventCollector collector = new LoginFragmentEventCollector(this.fragment, continuation);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast to UiEvent happens here, so a value of another type throws ClassCastException
        // before any instance is made.
        LoginFragmentEventCollector collector = (LoginFragmentEventCollector) create((UiEvent) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        UiEventHandler.handle(this.fragment, (UiEvent) this.value);
        return Unit.INSTANCE;
    }
}
