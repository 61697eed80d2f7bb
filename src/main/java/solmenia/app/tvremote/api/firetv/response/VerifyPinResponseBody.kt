/*
 * Wraps the single description string returned after a PIN check.
 */
package solmenia.app.tvremote.api.firetv.response

data class VerifyPinResponseBody(val description: String)
