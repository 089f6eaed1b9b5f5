/*
 * Coroutine body that forwards a Boolean to the main view model: true calls markReady, and false
 * writes FALSE straight into readyFlow. invoke unboxes the argument, builds an instance through
 * create and returns whatever invokeSuspend returns, which is Unit because nothing suspends.
 */
package app.main;

import com.branelor.app.main.activity.MainActivity;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UpdateLoadingStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied from the Boolean in create, and false until then.
     */
    public boolean ready;
    public final MainActivity activity;

    public UpdateLoadingStateAction(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // The unboxing on the line before means a null argument throws a NullPointerException
        // before create is reached.
        return ((UpdateLoadingStateAction) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateLoadingStateAction updateLoadingStateAction = new UpdateLoadingStateAction(activity, continuation);
        updateLoadingStateAction.ready = ((Boolean) obj).booleanValue();
        return updateLoadingStateAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The branches differ: only the true case goes through a view model method, while the
        // false case sets the flow value directly.
        if (ready) {
            int defaultFlags = MainActivity.DEFAULT_FLAGS;
            activity.getMainViewModel().markReady();
        } else {
            int defaultFlags = MainActivity.DEFAULT_FLAGS;
            activity.getMainViewModel().readyFlow.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
