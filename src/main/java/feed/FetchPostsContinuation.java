package feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Also reenters fetchFeed rather than a separate method. It stores the resume value, and the label
 * picks the resume point.
 */
public final class FetchPostsContinuation extends ContinuationImpl {
    public Object result;
    public final PostRepository owner;
    public int label;

    public FetchPostsContinuation(PostRepository postRepository, Continuation continuation) {
        super(continuation);
        this.owner = postRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the owner's state machine that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchFeed(null, null, 0, null, this);
    }
}
