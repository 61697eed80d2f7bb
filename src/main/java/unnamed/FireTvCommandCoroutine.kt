package unnamed

import solmenia.app.tvremote.api.firetv.parameters.KeyAction
import solmenia.app.tvremote.api.firetv.parameters.KeyActionTypeBody
import solmenia.app.tvremote.api.firetv.parameters.ScanRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanCommand(params: Map<String, String>, request: InputCommand, action: KeyActionType) {
    FireTvManager.remoteApi!!.mediaCommand(params, "scan", ScanRequestBody(request.value, KeyAction(action.value)))
}

/**
 * Errors are printed and swallowed, so callers get no signal that the scan failed.
 */
suspend fun sendScanCommand(params: Map<String, String>, request: InputCommand, action: KeyActionType) {
    try {
        withContext(Dispatchers.IO) {
            scanCommand(params, request, action)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

suspend fun remoteCommand(params: Map<String, String>, request: InputCommand, action: KeyActionType) {
    FireTvManager.remoteApi!!.remoteCommand(params, request.value, KeyActionTypeBody(action.value))
}

/** A whole key press: the command without a key action. */
suspend fun keyPressResponse(params: Map<String, String>, request: InputCommand) =
    FireTvManager.remoteApi!!.remoteCommand(params, request.value)

suspend fun sendKeyPress(params: Map<String, String>, request: InputCommand, action: KeyActionType) {
    try {
        // KEY_PRESS goes through keyPressResponse without the action; every other action is sent
        // as a remote command carrying action.value.
        if (action != KeyActionType.KEY_PRESS) {
            withContext(Dispatchers.IO) {
                remoteCommand(params, request, action)
            }
        } else {
            withContext(Dispatchers.IO) {
                keyPressResponse(params, request)
            }
        }
    } catch (ex: Exception) {
        // Failures are only printed, as in sendScanCommand.
        ex.printStackTrace()
    }
}
