/*
 * The body for the PIN display call carries a friendly name string.
 */
package solmenia.app.tvremote.api.firetv.parameters

data class ShowAuthenticationChallengeRequestBody(
    val friendlyName: String
)
