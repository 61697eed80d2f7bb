package unnamed

import android.content.Context
import solmenia.app.tvremote.api.vizio.response.ItemPairing
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity

/**
 * Runs when the wrong-PIN message is closed: asks for the PIN of the same pairing again.
 */
class PinRetryAction(val context: Context, val pairing: ItemPairing, val ip: String, val callback: (Boolean, Throwable?) -> Unit, kind: Int) : Runnable {
    override fun run() = VizioManager.pair(context as ListDeviceActivity, pairing, ip, callback)
}
