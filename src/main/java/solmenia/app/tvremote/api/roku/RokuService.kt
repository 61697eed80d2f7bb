/*
 * Declares Retrofit endpoints for a Roku device, with each path resolved against the base URL the
 * caller configures. Queries return raw strings or an icon body for the caller to parse, while key
 * and install calls return nothing. Retrofit throws on a non-success HTTP status for every one of
 * these calls.
 */
package solmenia.app.tvremote.api.roku

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import okhttp3.ResponseBody

interface RokuService {

    @POST("query/device-info")
    @Headers("Accept: application/json")
    suspend fun deviceInfo(): String

    /**
     * The caller must close the returned body after reading the icon bytes.
     */
    @GET("query/icon/{appId}")
    @Headers("Accept: application/json")
    suspend fun getIconApp(@Path("appId") appId: String): ResponseBody;

    @POST("launch/{appId}")
    @Headers("Accept: application/json")
    suspend fun launchApp(
        @Path("appId") appId: String, @QueryMap(encoded = true) params: Map<String, String>
    ): String


    @POST("launch/11")
    @Headers("Accept: application/json")
    suspend fun installApp(@Query("contentID") appId: String)

    @POST("keydown/{key}")
    @Headers("Accept: application/json")
    suspend fun keydown(@Path("key") key: String)


    @POST("keypress/{key}")
    @Headers("Accept: application/json")
    suspend fun keypress(@Path("key") key: String)

    @POST("keyup/{key}")
    @Headers("Accept: application/json")
    suspend fun keyup(@Path("key") key: String)

    @GET("query/apps")
    @Headers("Accept: application/json")
    suspend fun queryTVChannels(): String

}
