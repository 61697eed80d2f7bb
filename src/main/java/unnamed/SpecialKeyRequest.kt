package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a Fire TV media command (play/pause) from a coroutine, without a key action. Errors are
 * printed and swallowed. completion and kind are the shape the caller passes; there is one kind.
 */
class SpecialKeyRequest(
    private val headers: Map<String, String>,
    private val command: InputCommand,
    completion: Continuation<*>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                FireTvManager.remoteApi!!.mediaCommand(headers, command.value)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
