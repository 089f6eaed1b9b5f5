/*
 * Resumes a FlowValueCollector.emit call. invokeSuspend records the value it is resumed with,
 * flags labelState, and calls source.emit again, passing a null value and this object.
 */
package app.auth.ui;

import flow.FlowValueCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class ResultContinuationL extends ContinuationImpl {

    public Object result;
    public int labelState;
    public final FlowValueCollector source;

    public ResultContinuationL(FlowValueCollector source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before the call because emit receives only this object, not the value itself.
        this.result = result;
        // The sign bit marks a resumed call for the collector's state machine
        this.labelState |= IntCompanionObject.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
