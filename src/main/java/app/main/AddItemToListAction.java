/*
 * Appends one MainSection to the sectionsToNavigate list held in the view model's MainState flow,
 * as a coroutine body that finishes without suspending. invokeSuspend reads the current state,
 * builds a longer copy of the list and swaps in a copied state with compare-and-set, so a
 * concurrent update is not overwritten. Every other field of the state is carried over unchanged.
 */
package app.main;

import collections.CollectionUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.ArrayList;
import kotlinx.coroutines.CoroutineScope;

public final class AddItemToListAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StartupViewModel viewModel;
    public final MainSection item;

    public AddItemToListAction(StartupViewModel startupViewModel, MainSection mainSection, Continuation continuation) {
        super(2, continuation);
        this.viewModel = startupViewModel;
        this.item = mainSection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create makes a fresh instance bound to the same viewModel and item, and invokeSuspend
        // runs at once with Unit, so the call returns Unit after the list has been updated.
        AddItemToListAction addItemToListAction = (AddItemToListAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        addItemToListAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddItemToListAction(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        MainState mainState;
        ArrayList mutableList;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = (MutableStateFlow) this.viewModel.getMutableState();
        // retry until the state is replaced without a concurrent change
        do {
            value = mutableStateFlow.getValue();
            mainState = (MainState) value;
            // The list is copied rather than changed in place, so the old state object stays
            // intact for the compare-and-set to match against.
            mutableList = CollectionUtils.toMutableList(mainState.getSectionsToNavigate());
            // There is no duplicate check, so adding a section that is already present leaves it
            // in the list twice.
            mutableList.add(item);
        } while (!mutableStateFlow.compareAndSet(value, mainState.copy(mainState.getHasMediaFeature(), mainState.getHasRoomsFeature(), mainState.getFeaturesLoaded(), mainState.getCurrentProduct(), mainState.getShowTranslationsPicker(), CollectionUtils.toImmutableList(mutableList), mainState.isFinishedLogin(), mainState.isReady(), mainState.getData())));
        return Unit.INSTANCE;
    }
}
