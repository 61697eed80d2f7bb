package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import retrofit2.Response

// Mode 0 forwards one of several flows into a shared channel; mode 1 runs one Fire TV pairing attempt.
class PairFireTvCoroutine private constructor(
    private val mode: Int,
    private val target: Any,
    private val extra: Serializable,
    private val handler: Any,
    private val number: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Pairing attempt: attempt is checked against 10, and from 10 on a failure is reported to callback instead
     * of scheduling another try.
     */
    constructor(activity: ListDeviceActivity, ip: String, callback: ConnectResultHandler, attempt: Int) : this(1, activity, ip, callback, attempt)

    /**
     * Forwarder for flow number index; remaining and channel are shared by all forwarders of the same
     * flows array.
     */
    constructor(flows: Array<Flow<Any?>>, index: Int, remaining: AtomicInteger, channel: SendChannel<IndexedValue<Any?>>) : this(0, flows, remaining, channel, index)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val remaining = extra as AtomicInteger
                val channel = handler as SendChannel<IndexedValue<Any?>>
                try {
                    val flows = target as Array<Flow<Any?>>
                    // Every value from flows[number] is tagged with number, so the channel can tell its
                    // sources apart.
                    flows[number].collect { value ->
                        channel.send(IndexedValue(number, value))
                        yield()
                    }
                } finally {
                    // the last finished flow closes the channel
                    if (remaining.decrementAndGet() == 0) {
                        // This sits in finally, so a flow that fails or is cancelled still counts
                        // down; the channel closes once after all flows end.
                        channel.close(null)
                    }
                }
            }
            else -> {
                val activity = target as ListDeviceActivity
                val ip = extra as String
                val callback = handler as ConnectResultHandler
                try {
                    // The request runs on the IO dispatcher, and the rest resumes on the caller's
                    // dispatcher. A successful response goes straight to PIN entry.
                    val response = withContext(Dispatchers.IO, PairingStep(2, null, 7) as suspend CoroutineScope.() -> Response<*>)
                    if (response.isSuccessful) {
                        FireTvManager.showPinInputDialog(activity, ip, callback)
                        return
                    }
                    // At 10 or more the attempt ends with an error and no further retry is posted.
                    if (number >= 10) {
                        callback.invoke(false, Error("Something error, try again."))
                        return
                    }
                    withContext(Dispatchers.IO, PairingStep(2, null, 5))
                    // The retry is posted to the main looper after 3 s. The return skips the retry
                    // at the end, which only the exception path reaches.
                    Handler(Looper.getMainLooper()).postDelayed(PairingRetry(activity, ip, number, callback, 0), 3000L)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()

                    if (number >= 10) {
                        callback.invoke(false, e)
                        val bundle = Bundle()
                        // Firebase Analytics event names are limited to 40 characters; this name
                        // is shorter, so it is logged unchanged.
                        val event = "zz_firetv_show_pin_failed".substring(0, min(40, "zz_firetv_show_pin_failed".length))
                        RemoteApplication.instance.firebaseAnalytics.logEvent(event, bundle)
                        return
                    }
                    val bundle = Bundle()
                    val event = "zz_retry_pairing_firetv".substring(0, min(40, "zz_retry_pairing_firetv".length))
                    RemoteApplication.instance.firebaseAnalytics.logEvent(event, bundle)
                    withContext(Dispatchers.IO, PairingStep(2, null, 6))
                }
                // Reached only when an exception was caught and number is below 10.
                Handler(Looper.getMainLooper()).postDelayed(PairingRetry(activity, ip, number, callback, 1), 3000L)
            }
        }
    }

}
