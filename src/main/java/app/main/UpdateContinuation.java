package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Stores the resume value and reenters StateFlowMapper.emit with itself, so that method
 * continues from the saved label.
 */
public final class UpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateFlowMapper owner;

    public UpdateContinuation(StateFlowMapper stateFlowMapper, Continuation continuation) {
        super(continuation);
        this.owner = stateFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the owner's state machine that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
