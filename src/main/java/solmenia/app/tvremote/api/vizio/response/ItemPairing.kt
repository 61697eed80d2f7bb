/*
 * Maps the challenge type and pairing request token, both of which Gson reads as integers.
 */
package solmenia.app.tvremote.api.vizio.response

import com.google.gson.annotations.SerializedName

data class ItemPairing(
    @SerializedName("CHALLENGE_TYPE")
    val challengeType: Int,
    @SerializedName("PAIRING_REQ_TOKEN")
    val pairingToken: Int
)
