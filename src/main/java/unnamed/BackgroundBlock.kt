package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Roku requests run as coroutines, picked by kind: 1 types the character value over HTTP (when the
 * websocket is down), 9 reads the device info when a Roku connects. Failures are printed.
 */
class BackgroundBlock(private val value: Any?, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val client = RokuManager.client ?: return
        try {
            when (kind) {
                1 -> client.keyPress("Lit_$value")
                9 -> client.service.deviceInfo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
