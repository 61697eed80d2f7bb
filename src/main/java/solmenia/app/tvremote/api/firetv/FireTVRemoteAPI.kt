/*
 * Declares Retrofit coroutine calls to the device's HTTP control endpoints for keyboard text,
 * apps, key and media actions, quick settings, and PIN display and verification. Each call takes
 * the caller's header map on every request, so no headers are held here. Each returns the Retrofit
 * Response, so non-2xx status codes reach the caller without an exception.
 */
package solmenia.app.tvremote.api.firetv

import solmenia.app.tvremote.api.firetv.parameters.KeyActionTypeBody
import solmenia.app.tvremote.api.firetv.parameters.KeyboardTextRequestBody
import solmenia.app.tvremote.api.firetv.parameters.ScanRequestBody
import solmenia.app.tvremote.api.firetv.parameters.ShowAuthenticationChallengeRequestBody
import solmenia.app.tvremote.api.firetv.parameters.VerifyPinRequestBody
import solmenia.app.tvremote.api.firetv.response.FireTVAppInfo
import solmenia.app.tvremote.api.firetv.response.VerifyPinResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.ResponseBody

interface FireTVRemoteAPI {
    /**
     * The typed text goes in the request body, not the query.
     */
    @POST("/v1/FireTV/keyboard")
    suspend fun sendKeyboardString(
        @HeaderMap headers: Map<String, String>,
        @Body keyboardTextRequestBody: KeyboardTextRequestBody
    ): Response<ResponseBody>

    /**
     * The reply is converted into a list of app info objects.
     */
    @GET("/v1/FireTV/apps")
    suspend fun getApps(
        @HeaderMap headers: Map<String, String>
    ): Response<List<FireTVAppInfo>>

    /**
     * The app id fills the {id} path segment, which Retrofit URL-encodes.
     */
    @POST("/v1/FireTV/app/{id}")
    suspend fun openApp(
        @HeaderMap headers: Map<String, String>,
        @Path("id") appId: String
    ): Response<ResponseBody>

    /**
     * Both remoteCommand overloads post to the same endpoint with the action as a query parameter,
     * and this form also sends a key action type body.
     */
    @POST("/v1/FireTV")
    suspend fun remoteCommand(
        @HeaderMap headers: Map<String, String>,
        @Query("action") action: String,
        @Body keyActionTypeBody: KeyActionTypeBody
    ): Response<ResponseBody>

    /**
     * Sends only the action query, with no request body.
     */
    @POST("/v1/FireTV")
    suspend fun remoteCommand(
        @HeaderMap headers: Map<String, String>,
        @Query("action") action: String
    ): Response<ResponseBody>

    /**
     * The three mediaCommand overloads share one endpoint and differ only in their body: none, a
     * key action type, or a scan direction with a nested key action.
     */
    @POST("/v1/media")
    suspend fun mediaCommand(
        @HeaderMap headers: Map<String, String>,
        @Query("action") action: String
    ): Response<ResponseBody>

    @POST("/v1/media")
    suspend fun mediaCommand(
        @HeaderMap headers: Map<String, String>,
        @Query("action") action: String,
        @Body keyActionTypeBody: KeyActionTypeBody
    ): Response<ResponseBody>

    @POST("/v1/media")
    suspend fun mediaCommand(
        @HeaderMap headers: Map<String, String>,
        @Query("action") action: String,
        @Body scanRequestBody: ScanRequestBody
    ): Response<ResponseBody>

    /**
     * Sends no body or query, only the headers.
     */
    @POST("/v1/FireTV/app/settings")
    suspend fun quickSettings(
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>

    /**
     * The friendly name is sent in the body.
     */
    @POST("/v1/FireTV/pin/display")
    suspend fun showAuthenticationChallenge(
        @HeaderMap headers: Map<String, String>,
        @Body showAuthenticationChallengeRequestBody: ShowAuthenticationChallengeRequestBody
    ): Response<ResponseBody>

    /**
     * Unlike the other POSTs, this reply is converted into a VerifyPinResponseBody rather than
     * left as a raw body.
     */
    @POST("v1/FireTV/pin/verify")
    suspend fun verifyPin(
        @HeaderMap headers: Map<String, String>,
        @Body verifyPinRequestBody: VerifyPinRequestBody
    ): Response<VerifyPinResponseBody>
}
