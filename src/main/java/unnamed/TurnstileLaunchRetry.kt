package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import solmenia.app.tvremote.application.RemoteApplication
import retrofit2.Response

/**
 * Makes one launch call on the IO scheduler. A non-successful response schedules another try after
 * 3 s while attempt is below 3.
 */
class TurnstileLaunchRetry(val attempt: Int, completion: Continuation2?) : SuspendLambda(2, completion), Callback2 {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 = TurnstileLaunchRetry(attempt, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as TaskScope, p2 as Continuation2) as TurnstileLaunchRetry).invokeSuspend(UnitValue)

    override fun invokeSuspend(result: Any?): Any? {
        // Only labels 0 and 1 exist. Any other value means resume came before invoke.
        if (label != 0 && label != 1) {
            Errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        return try {
            val deferred = when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)

                    label = 1
                    val value = Coroutines.withContext(IoScheduler.INSTANCE, TurnstileLaunchCall(2, null, 4), this)
                    if (value == CoroutineMarker.COROUTINE_SUSPENDED) return CoroutineMarker.COROUTINE_SUSPENDED
                    value
                }
                else -> {
                    ResultUtils.throwOnFailure(result)
                    result
                }
            }
            if ((deferred as Response<*>).isSuccessful()) {
                // The time is recorded only for a successful response.
                TurnstileState.lastSuccessTime = System.currentTimeMillis()
                val eventParam = Bundle()
                // Keeps the full 29-character name. 40 is the upper bound.
                val eventName = "zz_launch_turnstile_succeeded".substring(0, Math.min(40,
                    29)) // Log: Turnstile launch succeeded
                val instance = RemoteApplication.instance
                val firebaseAnalytics: FirebaseAnalytics = AnalyticsTracker.getInstance().firebaseAnalytics
                firebaseAnalytics.logEvent(eventName, eventParam)
                UnitValue
            } else {
                // With attempt 0, 1 or 2 a retry is posted on the main looper. From 3 on, a
                // failure ends with nothing further.
                if (attempt < 3)
                // Retry after 3s delay if launch fails and max attempts not reached
                    Handler(Looper.getMainLooper()).postDelayed(TurnstileRetryTask(attempt), 3000)
                UnitValue
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UnitValue
        }
    }
}
