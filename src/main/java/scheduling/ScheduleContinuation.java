/*
 * Lets WorkScheduler.schedule be resumed: invokeSuspend records the value in result, sets the high
 * bit of label and calls schedule again with itself, passing 0L and nulls in place of the original
 * arguments.
 */
package scheduling;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import work.WorkScheduler;

public final class ScheduleContinuation extends ContinuationImpl {
    public Object result;
    public final WorkScheduler owner;
    public int label;

    public ScheduleContinuation(WorkScheduler workScheduler, Continuation continuation) {
        super(continuation);
        this.owner = workScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the owner's state machine that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.schedule(0L, null, null, null, this);
    }
}
