/*
 * Reads only the STATUS object, and Gson ignores any other reply fields.
 */
package solmenia.app.tvremote.api.vizio.response

import com.google.gson.annotations.SerializedName

data class ListOfInputsResponse(
    @SerializedName("STATUS")
    val status: Status,
)
