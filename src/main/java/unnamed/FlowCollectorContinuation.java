/*
 * Suspension frame for SegmentedChannel.awaitElement. It keeps the resumed value and a label, and
 * its other fields hold state for that call.
 */
package unnamed;

public final class FlowCollectorContinuation extends ContinuationFrame {

    public CancellableWaiter lock;
    public SegmentedChannel flow;
    public ReceiveWaiter collector;
    public ChannelSegment job;
    public ChannelSegment otherLock;
    public Object result;
    public int label;
    public final SegmentedChannel owner;

    public FlowCollectorContinuation(SegmentedChannel channel, ContinuationFrame completion) {
        super(completion);
        this.owner = channel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label; the low bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitElement(0L, this);
    }
}
