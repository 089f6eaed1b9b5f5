package app.main;

import collections.CollectionUtils;
import com.bumptech.glide.d_2;
import continuations.SuspendLambdaBase;
import core.Unit;
import coroutines.Continuation;
import flow.MutableStateFlow;
import functions.SuspendTwoArg;
import intrinsics.CoroutineSingletons;
import java.util.ArrayList;
import scope.FlowScope;

/**
 * Suspend action that appends item to sectionsToNavigate in the view model's MutableStateFlow
 * state.
 */
public final class AddItemToListAction extends SuspendLambdaBase implements SuspendTwoArg {
    public final StartupViewModel viewModel;
    public final MainSection item;

    public AddItemToListAction(StartupViewModel startupViewModel, MainSection mainSection, Continuation continuation) {
        super(2, continuation);
        this.viewModel = startupViewModel;
        this.item = mainSection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddItemToListAction addItemToListAction = (AddItemToListAction) create((FlowScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        addItemToListAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; only the view model and item carry over.
        return new AddItemToListAction(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        MainState mainState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d_2.R0(obj);
        MutableStateFlow mutableStateFlow = (MutableStateFlow) this.viewModel.getStateFlow();
        // retry until the state is replaced without a concurrent change
        do {
            value = mutableStateFlow.getValue();
            mainState = (MainState) value;
            // The list is copied on every pass. A failed compareAndSet therefore leaves nothing
            // behind, and the retry starts from the current value.
            ArrayList mutableList = CollectionUtils.toMutableList(mainState.sectionsToNavigate);
            mutableList.add(item);
        } while (!mutableStateFlow.compareAndSet(value, MainState.copy$default(mainState, false, false, false, null, false, CollectionUtils.toImmutableList(mutableList), 31)));
        return Unit.INSTANCE;
    }
}
