/*
 * Declares one body-less POST to a fixed path that returns the raw Response.
 */
package solmenia.app.tvremote.api.firetv

import retrofit2.Response
import retrofit2.http.POST
import okhttp3.ResponseBody

interface LaunchTurnstileAPI {
    @POST("/apps/FireTVRemote")
    suspend fun launchTurnstile(): Response<ResponseBody>
}
