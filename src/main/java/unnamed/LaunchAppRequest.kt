package unnamed

import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the app appId on the Fire TV from a coroutine, then calls callback with whether the TV
 * accepted it and label. The headers carry the current client token.
 */
class LaunchAppRequest(
    private val appId: String,
    private val callback: (Any?, Any?) -> Any?,
    private val label: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val headers = mapOf(
            "X-Api-Key" to "YOUR_API_KEY",
            "X-Client-Token" to FireTvManager.clientToken.orEmpty(),
            "X-Amzn-Request-Id" to UUID.randomUUID().toString(),
            "Content-Type" to "application/json; charset=utf-8"
        )
        val opened = try {
            withContext(Dispatchers.IO) {
                FireTvManager.remoteApi!!.openApp(headers, appId).isSuccessful
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
        callback(opened, label)
    }
}
