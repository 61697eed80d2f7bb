package unnamed

import solmenia.app.tvremote.api.firetv.parameters.KeyboardTextRequestBody
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Puts text in the Fire TV's on-screen keyboard from a coroutine. Errors are printed and swallowed.
 * completion and kind are the shape the caller passes; there is one kind.
 */
class TextRequest(
    private val headers: Map<String, String>,
    private val text: String,
    completion: Continuation<*>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                FireTvManager.remoteApi!!.sendKeyboardString(headers, KeyboardTextRequestBody(text))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
