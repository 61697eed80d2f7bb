/*
 * Runs on the activity's adapter and its list. The device's index is found with indexOf before the
 * change is applied, so each notify call names the exact row. After every kind it refreshes the
 * empty-list flag and the list height.
 */
package unnamed;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.Locale;

import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;

/**
 * Applies one discovery change to the device list on the UI thread: kind 0 removes the device,
 * 1 adds it (Fire TV service entries stay hidden, as on opening), 2 redraws it.
 */
public final class DeviceListUpdater implements Runnable {
    public final ListDeviceActivity activity;
    public final ConnectableDevice device;
    public final int kind;

    public DeviceListUpdater(ListDeviceActivity activity, ConnectableDevice device, int kind) {
        this.activity = activity;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public void run() {
        DeviceAdapter adapter = activity.deviceAdapter;
        ArrayList<ConnectableDevice> devices = adapter.devices;
        // indexOf compares with equals. It gives -1 when the device is not in the list.
        int index = devices.indexOf(device);
        switch (kind) {
            case 0:
                // A remove for a device that is not listed does nothing.
                if (index >= 0) {
                    devices.remove(index);
                    adapter.notifyItemRemoved(index);
                }
                break;
            case 1:
                String serviceNames = device.getConnectedServiceNames();
                // index < 0 keeps a device from being added twice. Null service names count as not
                // Fire TV. Lowercasing makes "FireTV" match "firetv".
                if (index < 0 && (serviceNames == null || !serviceNames.toLowerCase(Locale.getDefault()).contains("firetv"))) {
                    devices.add(device);
                    // The new device is appended, so its row is the last position.
                    adapter.notifyItemInserted(devices.size() - 1);
                }
                break;
            // Kind 2, and any other kind, only redraws a row that is already listed.
            default:
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
        }
        // Runs even when the list did not change.
        activity.getViewModel().getNoDeviceFound().setValue(devices.isEmpty());
        activity.updateListHeight();
    }
}
