package unnamed;

/**
 * Cancel button of the Fire TV PIN dialog (kind 3): the connection to the TV at ip ends as failed,
 * with no error to show.
 */
public final class PinCancelAction implements Runnable {
    public final int kind;
    public final String ip;
    public final ConnectResultHandler callback;

    public PinCancelAction(int kind, String ip, ConnectResultHandler callback) {
        this.kind = kind;
        this.ip = ip;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke(Boolean.FALSE, null);
    }
}
