/*
 * Runs one of two suspending jobs, chosen by the constructor used. The four-argument form builds a
 * JSON pairing body and submits it through the client's service, returning the result. The text
 * form types the string out key by key through VizioManager and returns Unit.
 */
package unnamed

import java.text.Normalizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class VizioPinSender : suspend (CoroutineScope) -> Any? {
    val mode: Int
    var challengeType: Int = 0
    var pinValue: String? = null
    var pairingReqToken: Int = 0
    val target: Any?

    constructor(
        challengeType: Int, pinValue: String?, pairingReqToken: Int,
        client: VizioClient,
    ) {
        this.mode = 0
        this.challengeType = challengeType
        this.pinValue = pinValue
        this.pairingReqToken = pairingReqToken
        this.target = client
    }

    constructor(text: String) {
        // This form leaves challengeType at 0 and pinValue null, and mode 1 never reads them.
        this.mode = 1
        this.target = text
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (mode) {
            0 -> {
                return submitPin()
            }

            else -> {
                typeOut()
                return Unit
            }
        }
    }

    private suspend fun submitPin(): Any? {
        // Escapes backslashes first, so a pin a"b becomes a\"b without its added backslash being
        // doubled.
        val escapedPin = this.pinValue?.replace("\\", "\\\\")?.replace("\"", "\\\"")
        val input =
            "{\"DEVICE_ID\":\"12345\",\"CHALLENGE_TYPE\":" + this.challengeType + ", \"RESPONSE_VALUE\": \"" + escapedPin + "\", \"PAIRING_REQ_TOKEN\": " + this.pairingReqToken + "}"
        return (target as VizioClient).service.submitPIN(input)
    }

    private suspend fun typeOut() {
        // Strip diacritics, then send each character with a short pause.
        val normalized = Normalizer.normalize(target as String, Normalizer.Form.NFD)
        val text = TextNormalizer.combiningMarks.replace(normalized, "")
        val length = text.length
        // Each character is sent as the pair 0 and its UTF-16 code, 100 ms apart, so five
        // characters take about half a second.
        for (i in 0 until length) {
            val character = text[i]
            VizioManager.sendKeys(listOf(0, character.code))
            delay(100L)
        }
    }
}
