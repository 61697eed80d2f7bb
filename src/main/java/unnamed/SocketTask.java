package unnamed;

/** Work on the pairing relay's socket, by kind. Kind 24: connects it. */
public final class SocketTask implements Runnable {
    public final SocketClient client;
    public final int kind;

    public SocketTask(SocketClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 24) {
            client.connect();
        }
    }
}
