/*
 * Turns an error result from a Resource stream into an exception. invoke builds a fresh instance
 * through create, which stores the incoming Resource in event, and then runs invokeSuspend at once
 * with Unit. invokeSuspend throws IllegalStateException when the value is an ErrorResource, with a
 * message from viewModel.getString for a string resource id. For any other value it returns Unit.
 */
package app.auth.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import resource.ErrorResource;
import resource.Resource;

public final class ErrorThrowingCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create. An instance built straight from the constructor keeps null here, which
     * fails every instanceof test, so it returns Unit without throwing.
     */
    public Object event;
    public final LoginViewModel viewModel;

    public ErrorThrowingCollector(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ErrorThrowingCollector errorThrowingCollector = new ErrorThrowingCollector(this.viewModel, continuation);
        errorThrowingCollector.event = value;
        return errorThrowingCollector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ErrorThrowingCollector errorThrowingCollector = (ErrorThrowingCollector) create((Resource) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        errorThrowingCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Resource resource = (Resource) this.event;
        if (resource instanceof ErrorResource) {
            List list = (List) resource.getData();
            throw new IllegalStateException(this.viewModel.getString(2132018268).toString());
        }
        return Unit.INSTANCE;
    }
}
