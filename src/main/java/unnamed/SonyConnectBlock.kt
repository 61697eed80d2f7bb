package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.Credentials
import retrofit2.HttpException

/**
 * Registers this app with the Sony TV at ip under SonyManager.sessionId (actRegister). Without a pin
 * the TV renews the session of a client id it knows and shows a PIN for one it does not; with the
 * pin it registers the id. callback gets (true, null) once the session cookie is kept, else
 * (false, error); error "1002" means the TV could not be reached, which no PIN mends.
 */
class SonyConnectBlock(private val pin: String?, private val ip: String, private val callback: (Boolean, Throwable?) -> Any?, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val headers = LinkedHashMap<String, String>()
        headers["Accept"] = "application/json"
        if (pin != null) headers["Authorization"] = Credentials.basic("", pin)
        val body = "{\"method\": \"actRegister\",\"id\": 8,\"params\": [{\"clientid\": \"" + SonyManager.sessionId + "\",\"nickname\": \"TV Remote\",\"level\": \"private\"},[{\"value\": \"yes\",\"function\": \"WOL\"}]],\"version\": \"1.0\"}"
        val response = try {
            SonyManager.controller!!.service.register(headers, body)
        } catch (e: IOException) {
            callback(false, Exception("1002", e))
            return
        }
        val cookie = response.headers()["Set-Cookie"]
        if (response.isSuccessful && cookie != null) {
            SonyManager.cookie = cookie.substringBefore(';')
            SonyManager.update(ip, SonyManager.sessionId)
            callback(true, null)
        } else {
            callback(false, HttpException(response))
        }
    }
}
