/*
 * Combines STATUS with an optional ITEM holding the pairing challenge details.
 */
package solmenia.app.tvremote.api.vizio.response

import com.google.gson.annotations.SerializedName

data class PairingResponse(
    @SerializedName("STATUS")
    val status: Status,
    @SerializedName("ITEM")
    val item: ItemPairing?
)
