package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends one Fire TV key from a coroutine: kind 0 as a remote command, kind 1 as a media scan in the
 * command's direction. Failures are printed by the send functions.
 */
class KeyRequest private constructor(
    private val kind: Int,
    private val headers: Map<String, String>,
    private val command: InputCommand,
    private val action: KeyActionType
) : suspend (CoroutineScope) -> Unit {

    constructor(action: KeyActionType, headers: Map<String, String>, command: InputCommand, completion: Continuation<*>?) : this(0, headers, command, action)

    constructor(headers: Map<String, String>, command: InputCommand, action: KeyActionType, completion: Continuation<*>?, kind: Int) : this(kind, headers, command, action)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) sendKeyPress(headers, command, action) else sendScanCommand(headers, command, action)
    }
}
