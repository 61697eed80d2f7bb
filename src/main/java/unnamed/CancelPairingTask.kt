/*
 * Sends the Vizio service a cancel-pairing request whose JSON body carries this task's challenge
 * type and pairing token.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import solmenia.app.tvremote.api.vizio.VizioService

class CancelPairingTask(val challengeType: Int, val pairingToken: Int, val client: VizioClient) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both numbers are joined in unquoted, so they appear as JSON numbers; the device ID and
        // response value are fixed strings.
        val requestBody = "{\"DEVICE_ID\":\"12345\",\"CHALLENGE_TYPE\":" + challengeType + ", \"RESPONSE_VALUE\": \"1111\", \"PAIRING_REQ_TOKEN\": " + pairingToken + "}"
        val service: VizioService = client.service
        service.cancelPairing(requestBody)
    }
}
