/*
 * Declares Retrofit calls to a Vizio TV: a pairing flow that is started, answered with a PIN or
 * cancelled, plus app launch, key commands and input listing. The pairing calls send a fixed JSON
 * content type and return typed responses, while the others take headers supplied by the caller.
 */
package solmenia.app.tvremote.api.vizio

import solmenia.app.tvremote.api.vizio.response.ListOfInputsResponse
import solmenia.app.tvremote.api.vizio.response.PairedResponse
import solmenia.app.tvremote.api.vizio.response.PairingResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PUT

interface VizioService {

    @Headers("Content-Type: application/json")
    @PUT("pairing/start")
    suspend fun startPairing(@Body json: String): PairingResponse

    @Headers("Content-Type: application/json")
    @PUT("pairing/pair")
    suspend fun submitPIN(@Body json: String): PairedResponse

    @Headers("Content-Type: application/json")
    @PUT("pairing/cancel")
    suspend fun cancelPairing(@Body json: String)

    @PUT("app/launch")
    suspend fun launchApp(
        @HeaderMap headers: Map<String, String>, @Body json: String
    ): String

    /**
     * The path ends in a slash, which is kept when it is resolved against the base URL, and the
     * raw reply text is returned for the caller to parse.
     */
    @PUT("key_command/")
    suspend fun buttonPress(
        @HeaderMap headers: Map<String, String>, @Body json: String
    ): String

    @GET("menu_native/dynamic/tv_settings/devices/name_input")
    suspend fun listOfInputs(
        @HeaderMap headers: Map<String, String>,
    ): ListOfInputsResponse
}
