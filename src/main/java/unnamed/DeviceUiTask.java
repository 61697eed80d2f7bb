package unnamed;

import com.connectsdk.device.ConnectableDevice;

import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;

/**
 * Runs on the UI thread for a device of the list. Kind 3: the Android TV remote is connected, so
 * the loading dialog closes and the device list finishes the connection.
 */
public final class DeviceUiTask implements Runnable {
    public final ListDeviceActivity activity;
    public final ConnectableDevice device;
    public final int kind;

    public DeviceUiTask(ListDeviceActivity activity, ConnectableDevice device, int kind) {
        this.activity = activity;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public void run() {
        LoadingDialog loadingDialog = this.activity.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.activity.connectAndPair(this.device);
    }
}
