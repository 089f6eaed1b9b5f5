/*
 * Leaves the terms-of-use screen once a positive acceptance Event arrives. invoke passes the Event
 * through create into a new instance. That instance's invokeSuspend checks the Boolean content
 * and, if isTrue accepts it, pops the fragment's navigation back stack.
 */
package app.auth.ui;

import androidx.navigation.fragment.NavHostFragment;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import extensions.BooleanExtensions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import resource.Event;

public final class TermsAcceptedCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create; holds the Event being checked.
     */
    public Object accepted;
    public final TermsOfUseFragment fragment;

    public TermsAcceptedCollector(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = termsOfUseFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TermsAcceptedCollector collector = new TermsAcceptedCollector(this.fragment, continuation);
        collector.accepted = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        TermsAcceptedCollector collector = (TermsAcceptedCollector) create((Event) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Event acceptedEvent = (Event) this.accepted;
        // A null event reaches isTrue as null instead of being dereferenced. The content is cast
        // to Boolean, so content of any other type throws ClassCastException.
        if (BooleanExtensions.isTrue(acceptedEvent != null ? (Boolean) acceptedEvent.getContent() : null)) {
            // findNavController throws IllegalStateException if the fragment is not inside a
            // navigation host.
            NavHostFragment.findNavController(this.fragment).popBackStack();
        }
        return Unit.INSTANCE;
    }
}
