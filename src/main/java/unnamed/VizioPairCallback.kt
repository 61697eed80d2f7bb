package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity

/**
 * Outcome of the stored-token check: an accepted token connects, a refused one (or no answer)
 * starts pairing anew.
 */
class VizioPairCallback(val resultHandler: (Boolean, Throwable?) -> Unit, kind: Int, val activity: ListDeviceActivity, val ip: String) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        if (accepted) {
            resultHandler(true, null)
            return
        }
        CoroutineScope(Dispatchers.Main).launch { SuspendTaskRunner(activity, ip, resultHandler, 19).invoke(this) }
    }
}
