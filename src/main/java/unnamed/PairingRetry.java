package unnamed;

import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;

/**
 * Starts the next Fire TV pairing attempt, counted one higher: kind 0 after the TV did not show a
 * PIN, kind 1 after the request failed.
 */
public final class PairingRetry implements Runnable {
    public final ListDeviceActivity activity;
    public final String ip;
    public final int attempt;
    public final ConnectResultHandler callback;
    public final int kind;

    public PairingRetry(ListDeviceActivity activity, String ip, int attempt, ConnectResultHandler callback, int kind) {
        this.activity = activity;
        this.ip = ip;
        this.attempt = attempt;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        FireTvManager.INSTANCE.startPairing(activity, ip, attempt + 1, callback);
    }
}
