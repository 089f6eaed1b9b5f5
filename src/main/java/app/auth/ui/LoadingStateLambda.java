/*
 * A suspend block that sets the terms view model's isLoading to the captured loading value when it
 * runs. It never suspends, so it finishes in its first step. create copies the captured view model
 * and flag for each new continuation, and invoke builds such a copy and runs it at once.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Job launched in the view model's scope that publishes the loading state of the terms screen;
 * the scope argument is ignored.
 */
public final class LoadingStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TermsOfUseViewModel viewModel;
    public final boolean loading;

    public LoadingStateLambda(TermsOfUseViewModel termsOfUseViewModel, boolean loading, Continuation continuation) {
        super(2, continuation);
        this.viewModel = termsOfUseViewModel;
        this.loading = loading;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadingStateLambda(this.viewModel, this.loading, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The scope argument is cast only to fit create's signature; the new block never reads it.
        LoadingStateLambda lambda = (LoadingStateLambda) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the loading state is touched.
        kotlin.ResultKt.throwOnFailure(result);
        this.viewModel.isLoading.setValue(Boolean.valueOf(this.loading));
        return Unit.INSTANCE;
    }
}
