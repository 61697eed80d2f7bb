package unnamed

import solmenia.app.tvremote.api.vizio.VizioService

/**
 * Sends a pairing-cancel request built from the challenge type and token. The response is ignored.
 */
class CancelPairingTask(val challengeType: Int, val pairingToken: Int, val session: VizioClient, completion: Continuation2?) : SuspendLambda(2, completion), Callback2 {

    var labelState: Int = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 = CancelPairingTask(challengeType, pairingToken, session, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as TaskScope, p2 as Continuation2) as CancelPairingTask).invokeSuspend(UnitValue)

    override fun invokeSuspend(result: Any?): Any? {
        when (labelState) {
            0 -> {
                ResultUtils.throwOnFailure(result)

                // Both ints are written unquoted as JSON numbers, and the other fields are fixed
                // literals. For example, 2 and 42 give "CHALLENGE_TYPE":2 and "PAIRING_REQ_TOKEN":
                // 42.
                val requestBody = Concat.ofInts("{\"DEVICE_ID\":\"12345\",\"CHALLENGE_TYPE\":", challengeType, ", \"RESPONSE_VALUE\": \"1111\", \"PAIRING_REQ_TOKEN\": ", pairingToken, "}")
                val service: VizioService = session.service
                labelState = 1
                if (service.cancelPairing(requestBody, this) == CoroutineMarker.COROUTINE_SUSPENDED) return CoroutineMarker.COROUTINE_SUSPENDED
            }
            1 -> {
                // The result is only checked for failure and then discarded.
                ResultUtils.throwOnFailure(result)

            }
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return UnitValue
    }
}
