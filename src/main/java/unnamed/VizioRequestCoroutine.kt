package unnamed

import solmenia.app.tvremote.api.vizio.response.ItemPairing
import solmenia.app.tvremote.api.vizio.response.ListOfInputsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun listInputs(token: String, client: VizioClient): ListOfInputsResponse? {
    val requestHeaders = mutableMapOf<String, String>()
    requestHeaders["Content-Type"] = "application/json"
    requestHeaders["AUTH"] = token
    return client.a.listOfInputs(requestHeaders)
}

/**
 * Always reports failure (false, null) afterwards, whether the cancel ran, threw, or no client was
 * set; the outcome of the cancel is never passed on.
 */
suspend fun cancelPairing(pairing: ItemPairing, callback: PinCallback) {
    try {
        VizioApps.a?.run {
            val challengeType = pairing.challengeType
            val pairingToken = pairing.pairingToken
            withContext(Dispatchers.IO) {
                cancelPairingTask(
                    challengeType,
                    pairingToken,
                    this@run
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    callback.invoke(false, null)
}

suspend fun checkInputs(token: String, callback: Callback2) {
    val response = try {
        VizioApps.a?.let {
            withContext(Dispatchers.IO) {
                listInputs(token, it)
            }
        } ?: run {
            callback.invoke(false)
            return
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback.invoke(false)
        return
    }

    try {
        // A null response or any result other than "SUCCESS" counts as failure.
        if (response == null || response.status.result != "SUCCESS") {
            callback.invoke(false)
            return
        } else {
            callback.invoke(true)

        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        callback.invoke(false)
    }

}
