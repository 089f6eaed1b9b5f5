package app.main;

import com.branelor.app.main.activity.MainActivity;
import com.bumptech.glide.d_2;
import continuations.SuspendLambdaBase;
import core.Unit;
import coroutines.Continuation;
import databinding.MainBinding;
import functions.SuspendTwoArg;
import intrinsics.CoroutineSingletons;

/**
 * Suspend action that mirrors a Boolean onto the progress view and keeps the secondary view
 * model's visibleState in step.
 */
public final class UpdateVisibilityAction extends SuspendLambdaBase implements SuspendTwoArg {
    public boolean visible;
    public final MainActivity activity;

    public UpdateVisibilityAction(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // A null argument throws NullPointerException on unboxing before create runs.
        return ((UpdateVisibilityAction) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateVisibilityAction updateVisibilityAction = new UpdateVisibilityAction(activity, continuation);
        updateVisibilityAction.visible = ((Boolean) obj).booleanValue();
        return updateVisibilityAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d_2.R0(obj);
        boolean isVisible = visible;
        int defaultFlags = MainActivity.DEFAULT_FLAGS;
        MainActivity mainActivity = activity;
        // updateVisibility is called only when the value differs from visibleState, so only real
        // changes are pushed.
        if (isVisible != ((Boolean) mainActivity.getSecondaryViewModel().visibleState.getValue()).booleanValue()) {
            mainActivity.getSecondaryViewModel().updateVisibility(isVisible);
        }
        ((MainBinding) mainActivity.getBinding()).progressView.setVisibility(isVisible ? 0 : 8);
        return Unit.INSTANCE;
    }
}
