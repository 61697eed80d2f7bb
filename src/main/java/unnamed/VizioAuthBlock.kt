package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Checks a stored auth token with the TV; callback gets whether the TV accepted it.
 */
class VizioAuthBlock(val token: String, val callback: (Boolean) -> Unit, completion: Continuation<*>?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkInputs(token, callback)
}
