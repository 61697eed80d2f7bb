/*
 * Sends one JSON-RPC style command to a Sony TV service, with JSON accepted and the given cookie
 * set as a header. Kind 0 builds a setActiveApp call for launchApp. Any other kind builds
 * setTextForm for sendText.
 */
package unnamed

import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SonyCommandTask(val cookie: String, val commandId: String, val payload: String, val client: SonyController, completion: Continuation<Any?>?, val kind: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Build and send the HTTP request
        val headers = LinkedHashMap<String, String>()
        headers["Accept"] = "application/json"
        headers["Cookie"] = cookie
        when (kind) {
            0 -> {
                // commandId and payload are inserted unquoted, so the payload must already be a
                // valid JSON value, for example a quoted URI.
                val body = "{\"method\": \"setActiveApp\",\"id\": " + commandId + ",\"params\": [{\"uri\":" + payload + "}],\"version\": \"1.0\"}"
                return client.service.launchApp(headers, body)
            }
            else -> {
                // Here the payload is wrapped in quotes but not escaped, so any quote inside it
                // changes the JSON.
                val body = "{\"method\": \"setTextForm\",\"id\": " + commandId + ",\"params\": [\"" + payload + "\"],\"version\": \"1.0\"}"
                return client.service.sendText(headers, body)
            }
        }
    }
}
