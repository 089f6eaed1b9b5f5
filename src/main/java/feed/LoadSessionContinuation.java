/*
 * Resume state for SessionRepository.loadSession. On resumption it keeps the value in result,
 * flags label as resumed and calls loadSession again with itself, passing nulls for the normal
 * arguments.
 */
package feed;

import config.SessionConfig;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import session.SessionRepository;

public final class LoadSessionContinuation extends ContinuationImpl {
    /**
     * No code here sets id, config, token or name; they are left for other code to fill.
     */
    public String id;
    public SessionConfig config;
    public String token;
    public String name;
    public Object result;
    public final SessionRepository owner;
    public int label;

    public LoadSessionContinuation(SessionRepository sessionRepository, Continuation continuation) {
        super(continuation);
        this.owner = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the owner's state machine that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSession(null, null, null, this);
    }
}
