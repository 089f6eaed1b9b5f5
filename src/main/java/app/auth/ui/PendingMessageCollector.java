/*
 * Acts on each login Resource it receives, either reporting a successful login to the view model
 * or failing on an error. invoke builds a new instance through create, which carries over the view
 * model and the username given at construction and stores the Resource in event. It then runs
 * invokeSuspend at once.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import models.LoginResponse;
import repository.AuthRepository;
import resource.ErrorResource;
import resource.Resource;
import resource.SuccessResource;

/**
 * Handles a login result. Success passes the username on, and an error resets the
 * repository and then throws.
 */
public final class PendingMessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object event;
    public final LoginViewModel viewModel;
    /**
     * Fixed when the collector is built and copied into every instance create makes, so each login
     * result is reported for the same name.
     */
    public final String username;

    public PendingMessageCollector(LoginViewModel loginViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
        this.username = str;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PendingMessageCollector collector = new PendingMessageCollector(this.viewModel, this.username, continuation);
        collector.event = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        PendingMessageCollector collector = (PendingMessageCollector) create((Resource) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Resource resource = (Resource) this.event;
        if (resource instanceof SuccessResource) {
            LoginResponse loginModel = (LoginResponse) resource.getData();
            this.viewModel.handleLoginSuccess(this.username);
        }
        // A Resource that is neither a SuccessResource nor an ErrorResource, or a null event,
        // returns here with no effect.
        if (!(resource instanceof ErrorResource)) {
            return Unit.INSTANCE;
        }
        LoginResponse errorModel = (LoginResponse) resource.getData();
        // reset runs before the throw, so the repository is reset even though the exception then
        // leaves invoke.
        this.viewModel.authRepository.reset();
        throw new IllegalStateException(this.viewModel.getString(2132017686).toString());
    }
}
