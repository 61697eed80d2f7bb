package unnamed

import java.util.LinkedHashMap

/**
 * Kind 0 sends setActiveApp with payload as the uri. Any other kind sends setTextForm with payload
 * as the text.
 */
class SonyCommandTask(val cookie: String, val commandId: String, val payload: String, val client: SonyClient, completion: Continuation2?, val kind: Int) : SuspendLambda(2, completion), Callback2 {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 = when (kind) {
        // Any kind other than 0 becomes 1, which takes the same branch.
        0 -> SonyCommandTask(cookie, commandId, payload, client, completion, 0)
        else -> SonyCommandTask(cookie, commandId, payload, client, completion, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as TaskScope, p2 as Continuation2) as SonyCommandTask).invokeSuspend(UnitValue)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)

                // Build and send the HTTP request
                val headers = LinkedHashMap<String, String>()
                headers["Accept"] = "application/json"
                headers["Cookie"] = cookie
                when (kind) {
                    0 -> {
                        // Payload is inserted unquoted, so it must already be a JSON value. For
                        // example, a quoted uri string.
                        val body = Concat.ofStrings("{\"method\": \"setActiveApp\",\"id\": ", commandId, ",\"params\": [{\"uri\":", payload, "}],\"version\": \"1.0\"}")
                        label = 1
                        // Returns the service result directly: the response, or the suspension
                        // marker. Label 1 then passes back the resumed result.
                        return client.service.launchApp(headers, body, this)
                    }
                    else -> {
                        // Payload is placed between quotes as is.
                        val body = Concat.ofStrings("{\"method\": \"setTextForm\",\"id\": ", commandId, ",\"params\": [\"", payload, "\"],\"version\": \"1.0\"}")
                        label = 1
                        return client.service.sendText(headers, body, this)
                    }
                }
            }
            1 -> {
                ResultUtils.throwOnFailure(result)

                result
            }
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return result
    }
}
