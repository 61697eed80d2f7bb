/*
 * Runs one PIN pairing attempt with a Vizio TV and reports the outcome through a Boolean and
 * Throwable callback. The secondary constructor maps PIN, address, callback and activity onto
 * first to fourth, sets kind to 2, and keeps the ItemPairing in input. invoke has only one branch,
 * so every kind takes the same path. It sends the PIN on the IO dispatcher, then branches on the
 * response status: success, denied, or anything else.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import solmenia.app.tvremote.api.vizio.response.ItemPairing
import solmenia.app.tvremote.api.vizio.response.PairedResponse
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine body sends a PIN pairing request. What first
 * through fourth hold depends on kind.
 */
class PairingTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : suspend (CoroutineScope) -> Any? {

    var label: Int = 0
    var input: Any? = null

    /**
     * input is set here because the primary constructor has no parameter for the ItemPairing, and
     * invoke casts input to it.
     */
    constructor(pairing: ItemPairing, pin: String, address: String, callback: (Boolean, Throwable?) -> Unit, activity: ListDeviceActivity) : this(pin, address, callback, activity, 2) {
        input = pairing
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            else -> {
                // Send pairing request for PIN entry
                val context: Context = fourth as ListDeviceActivity
                val address = second as String
                val itemPairing = input as ItemPairing
                val callback = third as (Boolean, Throwable?) -> Unit
                try {
                    val response: PairedResponse?
                    val client = VizioManager.client
                    // With no client there is no request, so response stays null and the code
                    // falls through to callback(false, null).
                    if (client == null) {
                        response = null
                    } else {
                        val challengeType = itemPairing.challengeType
                        val pairingToken = itemPairing.pairingToken
                        // The request runs on the IO dispatcher. Its result is cast to a nullable
                        // PairedResponse, so a null result takes the failure path.
                        response = withContext(Dispatchers.IO, VizioPinSender(challengeType, first as String, pairingToken, client)) as PairedResponse?
                    }

                    // Success needs a non-null item as well as the "SUCCESS" status. A success
                    // without an item is reported as a plain failure.
                    if (response != null && response.status.result == "SUCCESS" && response.item != null) {
                        VizioManager.authToken = response.item!!.authToken
                        // The token is kept in memory for the current session and also saved
                        // against the TV address.
                        VizioManager.saveToken(address, response.item!!.authToken)
                        val eventParam = Bundle()
                        // The name is 18 characters long, so min(40, 18) keeps all of it. The
                        // substring only caps names at 40 characters.
                        val eventName = "zz_vizio_connected".substring(0, Math.min(40, 18))
                        val instance = RemoteApplication.instance
                        val firebaseAnalytics: FirebaseAnalytics = instance.firebaseAnalytics
                        firebaseAnalytics.logEvent(eventName, eventParam)
                        callback.invoke(true, null)
                        return Unit
                    }
                    // On a wrong PIN the callback is not called here. Instead a dialog offers a
                    // retry through PinRetryAction, which is given the same pairing, address and
                    // callback.
                    if (response != null && response.status.result == "PAIRING_DENIED") {
                        val eventParam = Bundle()
                        val eventName = "zz_vizio_wrongpin".substring(0, Math.min(40, 17))
                        val instance = RemoteApplication.instance
                        val firebaseAnalytics: FirebaseAnalytics = instance.firebaseAnalytics
                        firebaseAnalytics.logEvent(eventName, eventParam)
                        val title = context.getString(2131951754)
                        val message = context.getString(2131952113)
                        val retry = PinRetryAction(context, itemPairing, address, callback, 0)
                        Dialogs.showMessage(context, title, message, null, retry)
                        return Unit
                    }
                    // Any other status, or a null response, counts as failure with no error
                    // attached.
                    callback.invoke(false, null)
                    return Unit
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Exceptions from the request or from the code that handles it reach the
                    // caller as failure together with the exception.
                    callback.invoke(false, e)
                    return Unit
                }
            }
        }
    }
}
