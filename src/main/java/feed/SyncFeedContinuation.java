/*
 * Resume handle for FeedSyncer.syncFeed that stores the resumed value, sets the sign bit of label
 * and reenters syncFeed with itself. The source, id and name fields are not written here.
 */
package feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SyncFeedContinuation extends ContinuationImpl {
    public FeedSyncer source;
    public String id;
    public String name;
    public Object result;
    public final FeedSyncer owner;
    public int label;

    public SyncFeedContinuation(FeedSyncer feedSyncer, Continuation continuation) {
        super(continuation);
        this.owner = feedSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the owner's state machine that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncFeed(null, null, this);
    }
}
