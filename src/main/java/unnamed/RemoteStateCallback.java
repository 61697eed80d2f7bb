package unnamed;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;

/**
 * What the Android TV connection reports to the device list. Kind 16 holds the
 * ListDeviceActivity and the ConnectableDevice being connected.
 */
public final class RemoteStateCallback implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object device;

    public RemoteStateCallback(int kind, Object activity, Object device) {
        this.kind = kind;
        this.activity = activity;
        this.device = device;
    }

    /**
     * Only a failure is reported here: the loading dialog closes and a message says so. Success
     * goes through DeviceUiTask.
     */
    public final void setConnected(boolean connected) {
        ListDeviceActivity owner = (ListDeviceActivity) this.activity;
        if (!connected && !owner.isFinishing() && !owner.isDestroyed()) {
            owner.runOnUiThread(this);
        }
    }

    @Override
    public void run() {
        ListDeviceActivity owner = (ListDeviceActivity) this.activity;
        LoadingDialog loadingDialog = owner.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Dialogs.showMessage(owner, null, owner.getString(R.string.androidtv_connect_failed), null, null);
    }
}
