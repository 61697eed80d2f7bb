package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import solmenia.app.tvremote.api.vizio.response.ItemPairing
import solmenia.app.tvremote.api.vizio.response.PairedResponse
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity

/**
 * The coroutine body sends a PIN pairing request. What first
 * through fourth hold depends on kind.
 */
class PairingTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, completion: Continuation2?, val kind: Int) : SuspendLambda(2, completion), Callback2 {

    var label: Int = 0
    var input: Any? = null

    /**
     * Pairing constructor: first is the pin, second the address, third the callback, fourth the
     * activity. The pairing item goes in input, not in the four slots.
     */
    constructor(pairing: ItemPairing, pin: String, address: String, callback: PairingResultCallback, activity: ListDeviceActivity, completion: Continuation2?) : this(pin, address, callback, activity, completion, 2) {
        input = pairing
    }

    /**
     * The pairing branch reuses this instance's
     * input and drops value.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 = when (kind) {
        else -> PairingTask(input as ItemPairing, first as String, second as String, third as PairingResultCallback, fourth as ListDeviceActivity, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        else -> (create(p1 as TaskScope, p2 as Continuation2) as PairingTask).invokeSuspend(UnitValue)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            else -> {
                // Send pairing request for PIN entry
                val context: Context = fourth as ListDeviceActivity
                val item = second as String
                val itemPairing = input as ItemPairing
                val callback = third as PairingResultCallback
                when (label) {
                    0 -> ResultUtils.throwOnFailure(result)
                    // Label 1 falls through to the try, so a failed resume is caught and reported
                    // through the callback.
                    1 -> {
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    val response: PairedResponse?
                    if (label == 0) {
                        val client = VizioSession.current
                        // With no current session the response is null, and the request ends with
                        // callback(false, null).
                        if (client == null) {
                            response = null
                        } else {
                            val challengeType = itemPairing.challengeType
                            val pairingToken = itemPairing.pairingToken
                            label = 1
                            val deferred = Coroutines.withContext(IoScheduler.INSTANCE, PairingRequestTask(challengeType, first as String, pairingToken, client, null), this)
                            if (deferred == CoroutineMarker.COROUTINE_SUSPENDED) return CoroutineMarker.COROUTINE_SUSPENDED
                            response = deferred as PairedResponse?
                        }
                    } else {
                        ResultUtils.throwOnFailure(result)
                        response = result as PairedResponse?
                    }

                    if (response != null && response.status.result == "SUCCESS" && response.item != null) {
                        // On success the token is set on the session and saved under the address.
                        VizioSession.authToken = response.item!!.authToken
                        VizioSession.saveToken(item, response.item!!.authToken)
                        val eventParam = Bundle()
                        // Keeps the full 18-character name. 40 is the upper bound.
                        val eventName = "zz_vizio_connected".substring(0, Math.min(40, 18))
                        val instance = RemoteApplication.instance
                        val firebaseAnalytics: FirebaseAnalytics = AnalyticsTracker.getInstance().firebaseAnalytics
                        firebaseAnalytics.logEvent(eventName, eventParam)
                        callback.invoke(true, null)
                        return UnitValue
                    }
                    // A denied PIN shows a dialog instead of calling the callback. The callback is
                    // handed to the retry action.
                    if (response != null && response.status.result == "PAIRING_DENIED") {
                        val eventParam = Bundle()
                        val eventName = "zz_vizio_wrongpin".substring(0, Math.min(40, 17))
                        val instance = RemoteApplication.instance
                        val firebaseAnalytics: FirebaseAnalytics = AnalyticsTracker.getInstance().firebaseAnalytics
                        firebaseAnalytics.logEvent(eventName, eventParam)
                        val title = context.getString(2131951754)
                        val message = context.getString(2131952113)
                        val retry = PinRetryAction(context, itemPairing, item, callback, 0)
                        AlertDialogs.show(context, title, message, null, retry, 24)
                        return UnitValue
                    }
                    // Any other status, or a success without an item, reports false.
                    callback.invoke(false, null)
                    return UnitValue
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.invoke(false, e)
                    return UnitValue
                }
            }
        }
    }
}
