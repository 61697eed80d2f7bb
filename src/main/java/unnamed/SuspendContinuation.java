/*
 * Suspension frame for ChannelWrapper.receiveCatching that boxes a completed receive in a
 * ReceiveResult.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationFrame {

    public int label;
    public Object result;
    public final ChannelWrapper owner;

    public SuspendContinuation(ChannelWrapper owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object received = ChannelWrapper.receiveCatching(owner, this);
        // The suspended marker is passed up unchanged; any other value, including null, is
        // wrapped.
        return received == CoroutineState.COROUTINE_SUSPENDED ? received : new ReceiveResult(received);
    }
}
