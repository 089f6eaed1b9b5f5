/*
 * Coroutine body that takes an AliasUpdate and shows its details.organizationAlias in the
 * activity's organizationAliasView. invoke builds a fresh instance through create, which stores
 * the update in data, then runs invokeSuspend at once. Nothing suspends, so each call finishes
 * before it returns Unit.
 */
package app.main;

import com.branelor.app.main.activity.MainActivity;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import databinding.ActivityMainBinding;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import organization.AliasUpdate;

public final class SetOrganizationAliasAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the AliasUpdate for one run and stays null until create fills it.
     */
    public Object data;
    public final MainActivity activity;

    public SetOrganizationAliasAction(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // An argument of any other type fails here with a ClassCastException before create runs.
        AliasUpdate aliasUpdate = (AliasUpdate) obj;
        ((SetOrganizationAliasAction) create(aliasUpdate, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetOrganizationAliasAction setOrganizationAliasAction = new SetOrganizationAliasAction(activity, continuation);
        setOrganizationAliasAction.data = obj;
        return setOrganizationAliasAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows only when obj is a failed Result, and invoke passes Unit, so it passes.
        kotlin.ResultKt.throwOnFailure(obj);
        AliasUpdate aliasUpdate = (AliasUpdate) this.data;
        int defaultFlags = MainActivity.DEFAULT_FLAGS;
        ((ActivityMainBinding) activity.getBinding()).organizationAliasView.setOrganizationAlias(aliasUpdate.details.organizationAlias);
        return Unit.INSTANCE;
    }
}
