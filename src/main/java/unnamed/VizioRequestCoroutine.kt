/*
 * Runs Vizio requests through VizioManager.client on Dispatchers.IO and reports outcomes through
 * callbacks rather than return values. checkInputs treats a successful input listing as proof that
 * the token works, and cancelPairing sends a cancel task built from a pairing's challenge type and
 * token.
 */
package unnamed

import solmenia.app.tvremote.api.vizio.response.ItemPairing
import solmenia.app.tvremote.api.vizio.response.ListOfInputsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Headers are rebuilt on each call, with the token sent under the AUTH key.
 */
suspend fun listInputs(token: String, client: VizioClient): ListOfInputsResponse? {
    val requestHeaders = mutableMapOf<String, String>()
    requestHeaders["Content-Type"] = "application/json"
    requestHeaders["AUTH"] = token
    return client.service.listOfInputs(requestHeaders)
}

suspend fun cancelPairing(pairing: ItemPairing, callback: (Boolean, Throwable?) -> Unit) {
    try {
        VizioManager.client?.run {
            val challengeType = pairing.challengeType
            val pairingToken = pairing.pairingToken
            withContext(Dispatchers.IO) {
                CancelPairingTask(
                    challengeType,
                    pairingToken,
                    this@run
                ).invoke(this)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached after success, after a caught Exception and when the client is null, so in each of
    // those cases the callback gets (false, null).
    callback.invoke(false, null)
}

suspend fun checkInputs(token: String, callback: (Boolean) -> Unit) {
    val response = try {
        VizioManager.client?.let {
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
        // True only for a non-null response whose status.result equals "SUCCESS"; any other result
        // string reports false.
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
