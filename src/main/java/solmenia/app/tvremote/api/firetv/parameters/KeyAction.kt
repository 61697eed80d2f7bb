/*
 * Holds a key action type string nested inside a scan request body.
 */
package solmenia.app.tvremote.api.firetv.parameters

data class KeyAction(
    val keyActionType: String
)
