package unnamed

import com.connectsdk.device.ConnectableDevice
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity

/**
 * Two-argument callback whose kind picks the handling. Kinds 0 (Vizio pairing) and 1 (Sony
 * session) get (success, error) and finish the connection to second on first, a
 * ListDeviceActivity, the way a device connection result does.
 */
class PinCallback(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(success: Any?, error: Any?) {
        ConnectResultHandler(first as ListDeviceActivity, second as ConnectableDevice, null).invoke(success as Boolean, error as Throwable?)
    }
}
