/*
 * Marks the terms as accepted in two places. invoke creates a new instance holding only the view
 * model, then runs invokeSuspend. That method sets a new Event built from Boolean.TRUE and false
 * on the repository's termsAcceptedEvent first, then on the view model's own termsAcceptedEvent.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import repository.AuthRepository;
import resource.Event;

public final class TermsStateResetter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TermsOfUseViewModel viewModel;

    public TermsStateResetter(TermsOfUseViewModel termsOfUseViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = termsOfUseViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The CoroutineScope argument is not kept; only the view model is carried into the new
        // instance.
        return new TermsStateResetter(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        TermsStateResetter resetter = (TermsStateResetter) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        resetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        AuthRepository authRepository = this.viewModel.authRepository;
        Boolean bool = Boolean.TRUE;
        // A separate Event object is built for each holder instead of one shared instance.
        authRepository.termsAcceptedEvent.setValue(new Event(bool, false));
        this.viewModel.termsAcceptedEvent.setValue(new Event(bool, false));
        return Unit.INSTANCE;
    }
}
