package unnamed

import solmenia.app.tvremote.api.firetv.parameters.VerifyPinRequestBody
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Checks the PIN typed by the user with the Fire TV at ip. The TV answers a right PIN with the client
 * token, which is kept for that TV; the apps are then read as on a connect with a stored token.
 * listener gets (true, null), or false with the error.
 */
object FireTvPinSubmitter {
    @JvmStatic
    fun submit(pin: String, ip: String, listener: ConnectResultHandler) {
        val headers = mapOf(
            "X-Api-Key" to "YOUR_API_KEY",
            "X-Amzn-Request-Id" to UUID.randomUUID().toString(),
            "Content-Type" to "application/json; charset=utf-8"
        )
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    FireTvManager.remoteApi!!.verifyPin(headers, VerifyPinRequestBody(pin))
                }
                val token = response.body()?.description
                if (!response.isSuccessful || token == null) {
                    listener.invoke(false, Error("Something error, try again."))
                    return@launch
                }
                FireTvManager.clientToken = token
                FireTvManager.putConnectedToken(ip, token)
                withContext(Dispatchers.IO) { FireTvManager.fetchApps() }
                listener.invoke(true, null)
            } catch (e: Exception) {
                e.printStackTrace()
                listener.invoke(false, e)
            }
        }
    }
}
