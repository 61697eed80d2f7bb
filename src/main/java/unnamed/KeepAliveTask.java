package unnamed;

/**
 * The wait for the pairing code. The pairing thread waits on this object until the code dialog
 * hands over a code or disconnect cancels it; both fields are used under its lock.
 */
public final class KeepAliveTask {
    public boolean cancelled;
    public String code;
}
