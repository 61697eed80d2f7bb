/*
 * The media scan body pairs a direction string with a nested key action.
 */
package solmenia.app.tvremote.api.firetv.parameters

data class ScanRequestBody(
    val direction: String,
    val keyAction: KeyAction
)
