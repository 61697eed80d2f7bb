package unnamed

import android.content.Context
import android.os.Bundle
import androidx.work.impl.WorkDatabase_Impl
import com.google.firebase.analytics.FirebaseAnalytics
import solmenia.app.tvremote.api.vizio.response.ItemPairing
import solmenia.app.tvremote.api.vizio.response.PairedResponse
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity
import java.nio.channels.ClosedChannelException
import java.nio.channels.SocketChannel
import java.nio.channels.WritableByteChannel
import java.util.concurrent.Executor

/**
 * One class holds three coroutine bodies chosen by kind. Kind 0 writes a stream to a channel, kind
 * 1 forwards table invalidations, and any other kind sends a PIN pairing request. What first
 * through fourth hold depends on kind.
 */
class PairingTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, completion: Continuation2?, val kind: Int) : SuspendLambda(2, completion), Callback2 {

    var label: Int = 0
    var input: Any? = null

    /**
     * Pairing constructor: first is the pin, second the address, third the callback, fourth the
     * activity. The pairing item goes in input, not in the four slots.
     */
    constructor(pairing: ItemPairing, pin: String, address: String, callback: PairingResultCallback, activity: ListDeviceActivity, completion: Continuation2?) : this(pin, address, callback, activity, completion, 2) {
        input = pairing
    }

    /**
     * Kinds 0 and 1 keep the invoke argument in input. The pairing branch reuses this instance's
     * input and drops value.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 = when (kind) {
        0 -> {
            val task = PairingTask(first as NioSelectable, second as ByteStream, third as WritableByteChannel, fourth as WriteSelector, completion, 0)
            task.input = value
            task
        }
        1 -> {
            val task = PairingTask(first as WorkDatabase_Impl, second as ValueSink, third as Array<String>, fourth as ObserverRegistry, completion, 1)
            task.input = value
            task
        }
        else -> PairingTask(input as ItemPairing, first as String, second as String, third as PairingResultCallback, fourth as ListDeviceActivity, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> (create(p1 as WriterScope, p2 as Continuation2) as PairingTask).invokeSuspend(UnitValue)
        else -> (create(p1 as TaskScope, p2 as Continuation2) as PairingTask).invokeSuspend(UnitValue)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Write requests to destination channel
                val destination = third as WritableByteChannel
                val byteChannel = first as NioSelectable
                var failure: Throwable? = null
                if (label == 0) {
                    ResultUtils.throwOnFailure(result)
                    val writerScope = input as WriterScope
                    byteChannel.setInterest(InterestOp.WRITE, false)
                    try {
                        val source = second as ByteStream
                        val writer = ChannelWriterTask(writerScope, source, destination, byteChannel, fourth as WriteSelector, null)
                        label = 1
                        if (ByteStream.readSession(source, writer, this) == CoroutineMarker.COROUTINE_SUSPENDED) {
                            return CoroutineMarker.COROUTINE_SUSPENDED
                        }
                    } catch (ex: Throwable) {
                        // The failure is held so that write interest is cleared and the socket
                        // output is shut down first. It is rethrown afterwards.
                        failure = ex
                    }
                } else if (label == 1) {
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (ex: Throwable) {
                        failure = ex
                    }
                } else {
                    Errors.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Drop write interest and shut down the socket's output side
                byteChannel.setInterest(InterestOp.WRITE, false)
                // Only socket channels get an output shutdown. A channel that is already closed is
                // ignored.
                if (destination is SocketChannel)
                    try {
                        if (SocketCompat.supported) SocketShutdown.shutdownOutput(destination)
                        else destination.socket().shutdownOutput()
                    } catch (ex: ClosedChannelException) {
                    }
                if (failure != null) throw failure
                return UnitValue
            }
            1 -> {
                // Observe table invalidations and forward them to the collector
                val impl = first as WorkDatabase_Impl
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val scope = input as TaskScope
                        val events = Channels.create(-1, 6, null)
                        val observer = TableObserver(third as Array<String>, events)
                        // One signal is queued up front, so the consumer has an event before any
                        // table changes.
                        events.trySend(UnitValue)
                        // This only proceeds outside a transaction context. Inside one,
                        // TransactionGuard.fail is called instead.
                        if (scope.coroutineContext.get(TransactionKey.INSTANCE) == null) {
                            val fieldMap = impl.j
                            // The dispatcher is built from the query executor once, then cached in
                            // impl.j under "QueryDispatcher" and reused.
                            var dispatcher = fieldMap.get("QueryDispatcher")
                            if (dispatcher == null) {
                                val executor: Executor = impl.internalQueryExecutor
                                dispatcher = ExecutorDispatchers.from(executor)
                                fieldMap.put("QueryDispatcher", dispatcher)
                            }
                            val results = Channels.create(0, 7, null)
                            Coroutines.launch(scope, dispatcher as TaskDispatcher, null, InvalidationTask(impl, observer, events, fourth as ObserverRegistry, results, null), 2)
                            label = 1
                            // Completes once emitAll returns. Label 1 only checks the result.
                            val emitted = FlowChannels.emitAll(second as ValueSink, results, true, this)
                            return if (emitted == CoroutineMarker.COROUTINE_SUSPENDED) CoroutineMarker.COROUTINE_SUSPENDED else UnitValue
                        }
                        TransactionGuard.fail()
                        return null
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return UnitValue
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                // Send pairing request for PIN entry
                val context: Context = fourth as ListDeviceActivity
                val item = second as String
                val itemPairing = input as ItemPairing
                val callback = third as PairingResultCallback
                when (label) {
                    0 -> ResultUtils.throwOnFailure(result)
                    // Label 1 falls through to the try, so a failed resume is caught and reported
                    // through the callback.
                    1 -> {
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    val response: PairedResponse?
                    if (label == 0) {
                        val client = VizioSession.current
                        // With no current session the response is null, and the request ends with
                        // callback(false, null).
                        if (client == null) {
                            response = null
                        } else {
                            val challengeType = itemPairing.challengeType
                            val pairingToken = itemPairing.pairingToken
                            label = 1
                            val deferred = Coroutines.withContext(IoScheduler.INSTANCE, PairingRequestTask(challengeType, first as String, pairingToken, client, null), this)
                            if (deferred == CoroutineMarker.COROUTINE_SUSPENDED) return CoroutineMarker.COROUTINE_SUSPENDED
                            response = deferred as PairedResponse?
                        }
                    } else {
                        ResultUtils.throwOnFailure(result)
                        response = result as PairedResponse?
                    }

                    if (response != null && response.status.result == "SUCCESS" && response.item != null) {
                        // On success the token is set on the session and saved under the address.
                        VizioSession.authToken = response.item!!.authToken
                        VizioSession.saveToken(item, response.item!!.authToken)
                        val eventParam = Bundle()
                        // Keeps the full 18-character name. 40 is the upper bound.
                        val eventName = "zz_vizio_connected".substring(0, Math.min(40, 18))
                        val instance = RemoteApplication.instance
                        val firebaseAnalytics: FirebaseAnalytics = AnalyticsTracker.getInstance().firebaseAnalytics
                        firebaseAnalytics.logEvent(eventName, eventParam)
                        callback.invoke(true, null)
                        return UnitValue
                    }
                    // A denied PIN shows a dialog instead of calling the callback. The callback is
                    // handed to the retry action.
                    if (response != null && response.status.result == "PAIRING_DENIED") {
                        val eventParam = Bundle()
                        val eventName = "zz_vizio_wrongpin".substring(0, Math.min(40, 17))
                        val instance = RemoteApplication.instance
                        val firebaseAnalytics: FirebaseAnalytics = AnalyticsTracker.getInstance().firebaseAnalytics
                        firebaseAnalytics.logEvent(eventName, eventParam)
                        val title = context.getString(2131951754)
                        val message = context.getString(2131952113)
                        val retry = PinRetryAction(context, itemPairing, item, callback, 0)
                        AlertDialogs.show(context, title, message, null, retry, 24)
                        return UnitValue
                    }
                    // Any other status, or a success without an item, reports false.
                    callback.invoke(false, null)
                    return UnitValue
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.invoke(false, e)
                    return UnitValue
                }
            }
        }
    }
}
