/*
 * Reacts to the result of accepting the terms of use. invoke stores the Resource in a new instance
 * via create and runs invokeSuspend. On success it records acceptance in shared preferences, and
 * on error it asks the view model to refresh the session. For any other value it launches a
 * LoadingStateLambda in the view model's scope.
 */
package app.auth.ui;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import resource.ErrorResource;
import resource.Resource;
import resource.SuccessResource;

public final class TermsAcceptCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object result;
    public final TermsOfUseViewModel viewModel;

    public TermsAcceptCollector(TermsOfUseViewModel termsOfUseViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = termsOfUseViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TermsAcceptCollector collector = new TermsAcceptCollector(this.viewModel, continuation);
        collector.result = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        TermsAcceptCollector collector = (TermsAcceptCollector) create((Resource) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Tracks whether one of the two known outcomes matched. It stays false for other Resource
        // kinds and for a null event, since instanceof is false on null.
        boolean handled;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(outcome);
        Resource resource = (Resource) this.result;
        if (resource instanceof SuccessResource) {
            // Written only for a SuccessResource; an error leaves the preference as it was.
            this.viewModel.sharedPreferences.putBoolean("accept_terms_of_use", true);
            handled = true;
        } else {
            handled = false;
        }
        if (resource instanceof ErrorResource) {
            this.viewModel.refreshSession();
            handled = true;
        }
        if (!handled) {
            // launch only schedules the work, so invokeSuspend returns Unit without waiting for
            // LoadingStateLambda to run.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadingStateLambda(this.viewModel, true, null));
        }
        return Unit.INSTANCE;
    }
}
