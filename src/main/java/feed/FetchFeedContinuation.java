package feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Stores the resume value and reenters PostRepository.fetchFeed with itself, so it continues from
 * the saved label.
 */
public final class FetchFeedContinuation extends ContinuationImpl {
    public Object result;
    public final PostRepository owner;
    public int label;

    public FetchFeedContinuation(PostRepository postRepository, Continuation continuation) {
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
