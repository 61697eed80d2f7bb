/*
 * Declares Retrofit calls to a Sony TV, each taking caller-built headers and a prebuilt body
 * string. Every method returns a Retrofit Response, so HTTP errors come back as unsuccessful
 * results rather than exceptions.
 */
package solmenia.app.tvremote.api.sony

import com.google.gson.JsonObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SonyService {

    @POST("sony/accessControl")
    suspend fun register(@HeaderMap headers: Map<String, String>, @Body json: String): Response<JsonObject>

    /**
     * Shares its path with launchApp and sendText, so only the body tells them apart.
     */
    @POST("sony/appControl")
    suspend fun getApps(@HeaderMap headers: Map<String, String>, @Body body: String): Response<String?>

    @POST("sony/IRCC")
    suspend fun sendCommand(@HeaderMap headers: Map<String, String>, @Body body: String): Response<String>

    @POST("sony/appControl")
    suspend fun launchApp(@HeaderMap headers: Map<String, String>, @Body body: String): Response<JsonObject>


    @POST("sony/appControl")
    suspend fun sendText(@HeaderMap headers: Map<String, String>, @Body body: String): Response<JsonObject>
}
