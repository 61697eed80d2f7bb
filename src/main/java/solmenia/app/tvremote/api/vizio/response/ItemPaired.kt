/*
 * Maps the AUTH_TOKEN field of a pairing reply through Gson.
 */
package solmenia.app.tvremote.api.vizio.response

import com.google.gson.annotations.SerializedName

data class ItemPaired(
    @SerializedName("AUTH_TOKEN")
    val authToken: String
)
