/*
 * Carries the key action type as the body of key and media commands.
 */
package solmenia.app.tvremote.api.firetv.parameters

data class KeyActionTypeBody(
    val keyActionType: String
)
