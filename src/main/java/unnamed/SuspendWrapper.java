/*
 * Continuation frame that records the value it resumes with and re-enters NodeBase.awaitValue with
 * itself.
 */
package unnamed;

public final class SuspendWrapper extends SuspendContinuation {
    public ValueRef result;
    public SuspendOwner owner;
    public Object data;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        data = result;
        // Sets the sign bit of state and keeps its lower bits before awaitValue is called again.
        state |= 0x80000000;
        return NodeBase.awaitValue(null, this);
    }

    public SuspendWrapper(Continuation2 continuation2) {
        super(continuation2);
    }
}
