package unnamed

import android.os.Build
import solmenia.app.tvremote.api.firetv.parameters.ShowAuthenticationChallengeRequestBody
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * One request of the Fire TV connect steps, run by the caller on the IO dispatcher. Kind 4 starts the
 * remote app on the TV (DIAL, port 8009); kinds 5 and 6 start it again before a pairing retry and
 * only print a failure; kind 7 asks the TV to show a PIN, naming this phone. arity and completion are
 * the shape the callers pass.
 */
class PairingStep(
    arity: Int,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Response<*>? {

    override suspend fun invoke(scope: CoroutineScope): Response<*>? {
        when (kind) {
            4 -> return FireTvManager.turnstileApi!!.launchTurnstile()
            7 -> {
                val headers = mapOf(
                    "X-Api-Key" to "YOUR_API_KEY",
                    "X-Amzn-Request-Id" to UUID.randomUUID().toString(),
                    "Content-Type" to "application/json; charset=utf-8"
                )
                return FireTvManager.remoteApi!!.showAuthenticationChallenge(headers, ShowAuthenticationChallengeRequestBody(Build.MODEL))
            }
            else -> {
                return try {
                    FireTvManager.turnstileApi!!.launchTurnstile()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                }
            }
        }
    }
}
