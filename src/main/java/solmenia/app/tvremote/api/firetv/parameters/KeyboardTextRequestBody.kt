/*
 * Wraps the text sent as the keyboard request body.
 */
package solmenia.app.tvremote.api.firetv.parameters

data class KeyboardTextRequestBody(
    val text: String
)
