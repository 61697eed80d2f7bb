package unnamed;

import com.connectsdk.device.ConnectableDevice;

import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;

/**
 * Tries a connection again, one attempt later: kind 0 through connectDevice, 1 through
 * connectFireTv. Nothing runs once the activity is finishing or destroyed.
 */
public final class RetryConnectRunnable implements Runnable {
    public final ListDeviceActivity activity;
    public final ConnectableDevice device;
    public final int retryCount;
    public final int kind;

    public RetryConnectRunnable(ListDeviceActivity activity, ConnectableDevice device, int retryCount, int kind) {
        this.activity = activity;
        this.device = device;
        this.retryCount = retryCount;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (kind == 0) {
            activity.connectDevice(device, retryCount + 1);
        } else {
            activity.connectFireTv(device, retryCount + 1);
        }
    }
}
