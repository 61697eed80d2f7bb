package unnamed;

import com.google.anymote.device.DeviceAdapter;

/**
 * Holds the anymote device adapter of the current Android TV connection.
 */
public final class AdapterHolder {
    public DeviceAdapter adapter;

    public final synchronized void release() {
        if (this.adapter != null) {
            this.adapter.stop();
            this.adapter = null;
        }
    }
}
