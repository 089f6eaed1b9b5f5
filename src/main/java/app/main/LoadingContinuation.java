/*
 * Resume handle for StartupViewModel.syncSubscriptions: invokeSuspend keeps the resumed value in
 * result, marks label as resumed and calls that method again with itself in place of its usual
 * arguments.
 */
package app.main;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadingContinuation extends ContinuationImpl {
    /**
     * No code here sets these four fields; they are left for other code to fill.
     */
    public Iterator iterator;
    public StartupViewModel viewModel;
    public Object savedArgument;
    public Object savedElement;
    public Object result;
    public int label;
    public final StartupViewModel owner;

    public LoadingContinuation(StartupViewModel startupViewModel, Continuation continuation) {
        super(continuation);
        this.owner = startupViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the owner's state machine that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.syncSubscriptions(null, null, false, this);
    }
}
