package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the Fire TV's quick settings from a coroutine. Errors are printed and swallowed, as for keys.
 * completion and kind are the shape the caller passes; there is one kind.
 */
class MenuKeyRequest(
    private val headers: Map<String, String>,
    completion: Continuation<*>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                FireTvManager.remoteApi!!.quickSettings(headers)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
