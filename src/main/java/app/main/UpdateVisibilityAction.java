/*
 * invoke unboxes the Boolean, has create copy it into visible on a new instance and runs
 * invokeSuspend at once, returning its Unit. Each run first syncs the notifications view model,
 * then sets progressView to VISIBLE for true and GONE for false, so a hidden view also takes no
 * layout space.
 */
package app.main;

import android.view.View;
import com.branelor.app.main.activity.MainActivity;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import databinding.ActivityMainBinding;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Suspend action that mirrors a Boolean onto the progress view and keeps the notifications view
 * model's visibleState in step.
 */
public final class UpdateVisibilityAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create, and false until then.
     */
    public boolean visible;
    public final MainActivity activity;

    public UpdateVisibilityAction(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // A null argument has already failed the unboxing on the line before with a
        // NullPointerException.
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
        kotlin.ResultKt.throwOnFailure(obj);
        boolean isVisible = visible;
        int defaultFlags = MainActivity.DEFAULT_FLAGS;
        MainActivity mainActivity = activity;
        // The comparison comes first so that updateVisibility is called only when the value really
        // changes. Repeating the same value leaves the view model untouched.
        if (isVisible != ((Boolean) mainActivity.getNotificationsViewModel().visibleState.getValue()).booleanValue()) {
            mainActivity.getNotificationsViewModel().updateVisibility(isVisible);
        }
        ((ActivityMainBinding) mainActivity.getBinding()).progressView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
