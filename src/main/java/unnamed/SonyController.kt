package unnamed

import retrofit2.Response
import solmenia.app.tvremote.api.sony.SonyService

/**
 * The client of one Sony TV: its SonyService on http://<ip>/.
 */
class SonyController {
    lateinit var service: SonyService

    /** The TV's app list (getApplicationList) as JSON text; authKey is the session cookie. */
    suspend fun getApps(host: String, authKey: String): Response<String?> {
        val headers = mapOf("Host" to host, "Accept" to "application/json", "Cookie" to authKey)
        return service.getApps(headers, "{\"method\": \"getApplicationList\",\"id\": 60,\"params\": [],\"version\": \"1.0\"}")
    }
}
