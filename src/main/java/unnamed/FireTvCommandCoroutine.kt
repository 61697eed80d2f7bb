/*
 * Sends Fire TV key and scan commands over FireTvManager.remoteApi, which must already be set
 * because each call dereferences it with !!. The send wrappers run the request on Dispatchers.IO
 * and catch any Exception, including the NullPointerException from an unset API. They print its
 * stack trace instead of rethrowing, so callers learn nothing of failure.
 */
package unnamed

import solmenia.app.tvremote.api.firetv.parameters.KeyAction
import solmenia.app.tvremote.api.firetv.parameters.KeyActionTypeBody
import solmenia.app.tvremote.api.firetv.parameters.ScanRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unlike sendScanCommand, this lets exceptions reach the caller and runs on the caller's
 * dispatcher.
 */
suspend fun scanCommand(headers: Map<String, String>, command: InputCommand, action: KeyActionType) {
    FireTvManager.remoteApi!!.mediaCommand(headers, "scan", ScanRequestBody(command.value, KeyAction(action.value)))
}

suspend fun sendScanCommand(headers: Map<String, String>, command: InputCommand, action: KeyActionType) {
    try {
        withContext(Dispatchers.IO) {
            scanCommand(headers, command, action)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Called directly, exceptions propagate; sendKeyPress is the wrapper that catches them.
 */
suspend fun remoteCommand(headers: Map<String, String>, command: InputCommand, action: KeyActionType) {
    FireTvManager.remoteApi!!.remoteCommand(headers, command.value, KeyActionTypeBody(action.value))
}

/** A whole key press: the command without a key action. */
suspend fun keyPressResponse(headers: Map<String, String>, command: InputCommand) =
    FireTvManager.remoteApi!!.remoteCommand(headers, command.value)

suspend fun sendKeyPress(headers: Map<String, String>, command: InputCommand, action: KeyActionType) {
    try {
        // KEY_PRESS goes through keyPressResponse without the action; every other action is sent
        // as a remote command carrying action.value.
        if (action != KeyActionType.KEY_PRESS) {
            withContext(Dispatchers.IO) {
                remoteCommand(headers, command, action)
            }
        } else {
            withContext(Dispatchers.IO) {
                keyPressResponse(headers, command)
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
