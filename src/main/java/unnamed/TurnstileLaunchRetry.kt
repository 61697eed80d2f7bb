/*
 * Launches the Fire TV turnstile through a request on the IO dispatcher and logs a success event
 * when the response is successful. On an unsuccessful response it schedules TurnstileRetryTask on
 * the main thread after three seconds, but only while attempt is below 3. Exceptions are printed
 * and never retried.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import solmenia.app.tvremote.application.RemoteApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class TurnstileLaunchRetry(val attempt: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = withContext(Dispatchers.IO, PairingStep(2, null, 4) as suspend CoroutineScope.() -> Response<*>)
            if (response.isSuccessful()) {
                // This time is recorded only when the launch request succeeds.
                FireTvManager.lastRequestTime = System.currentTimeMillis()
                val eventParam = Bundle()
                // The name is 29 characters long, so the 40-character cap leaves it whole.
                val eventName = "zz_launch_turnstile_succeeded".substring(0, Math.min(40,
                    29)) // Log: Turnstile launch succeeded
                val instance = RemoteApplication.instance
                val firebaseAnalytics: FirebaseAnalytics = instance.firebaseAnalytics
                firebaseAnalytics.logEvent(eventName, eventParam)
            } else {
                if (attempt < 3)
                // Retry after 3s delay if launch fails and max attempts not reached
                    Handler(Looper.getMainLooper()).postDelayed(TurnstileRetryTask(attempt), 3000)
            }
        } catch (e: Exception) {
            // A thrown request, unlike an unsuccessful response, schedules no retry.
            e.printStackTrace()
        }
    }
}
