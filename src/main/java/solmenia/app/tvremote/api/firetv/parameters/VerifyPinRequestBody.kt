/*
 * The body for the PIN verification call sends the PIN as a string.
 */
package solmenia.app.tvremote.api.firetv.parameters

data class VerifyPinRequestBody(
    val pin: String
)
