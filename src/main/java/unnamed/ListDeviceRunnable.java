package unnamed;

import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;

/**
 * Small steps of the device list screen, picked by kind: 0, 1 and 5 close the loading dialog,
 * 6 (discovery failed) shows the empty state when nothing was found, 7 (30 s after opening) marks
 * later finds as slow.
 */
public final class ListDeviceRunnable implements Runnable {
    public final ListDeviceActivity activity;
    public final int kind;

    public ListDeviceRunnable(ListDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                activity.getViewModel().getNoDeviceFound().setValue(activity.deviceAdapter.devices.isEmpty());
                return;
            case 7:
                activity.getViewModel().getFoundTooSlow().setValue(Boolean.TRUE);
                return;
            default:
                LoadingDialog dialog = activity.getLoadingDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
        }
    }
}
