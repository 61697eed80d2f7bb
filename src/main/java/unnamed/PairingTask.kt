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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One class holds three coroutine bodies chosen by kind. Kind 0 writes a stream to a channel, kind
 * 1 forwards table invalidations, and any other kind sends a PIN pairing request. What first
 * through fourth hold depends on kind.
 */
class PairingTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : suspend (CoroutineScope) -> Any? {

    var label: Int = 0
    var input: Any? = null

    /**
     * Pairing constructor: first is the pin, second the address, third the callback, fourth the
     * activity. The pairing item goes in input, not in the four slots.
     */
    constructor(pairing: ItemPairing, pin: String, address: String, callback: (Boolean, Throwable?) -> Unit, activity: ListDeviceActivity) : this(pin, address, callback, activity, 2) {
        input = pairing
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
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
                val callback = third as (Boolean, Throwable?) -> Unit
                try {
                    val response: PairedResponse?
                    val client = VizioManager.client
                    // With no current session the response is null, and the request ends with
                    // callback(false, null).
                    if (client == null) {
                        response = null
                    } else {
                        val challengeType = itemPairing.challengeType
                        val pairingToken = itemPairing.pairingToken
                        response = withContext(Dispatchers.IO, VizioPinSender(challengeType, first as String, pairingToken, client)) as PairedResponse?
                    }

                    if (response != null && response.status.result == "SUCCESS" && response.item != null) {
                        // On success the token is set on the session and saved under the address.
                        VizioManager.authToken = response.item!!.authToken
                        VizioManager.saveToken(item, response.item!!.authToken)
                        val eventParam = Bundle()
                        // Keeps the full 18-character name. 40 is the upper bound.
                        val eventName = "zz_vizio_connected".substring(0, Math.min(40, 18))
                        val instance = RemoteApplication.instance
                        val firebaseAnalytics: FirebaseAnalytics = RemoteApplication.instance.firebaseAnalytics
                        firebaseAnalytics.logEvent(eventName, eventParam)
                        callback.invoke(true, null)
                        return Unit
                    }
                    // A denied PIN shows a dialog instead of calling the callback. The callback is
                    // handed to the retry action.
                    if (response != null && response.status.result == "PAIRING_DENIED") {
                        val eventParam = Bundle()
                        val eventName = "zz_vizio_wrongpin".substring(0, Math.min(40, 17))
                        val instance = RemoteApplication.instance
                        val firebaseAnalytics: FirebaseAnalytics = RemoteApplication.instance.firebaseAnalytics
                        firebaseAnalytics.logEvent(eventName, eventParam)
                        val title = context.getString(2131951754)
                        val message = context.getString(2131952113)
                        val retry = PinRetryAction(context, itemPairing, item, callback, 0)
                        Dialogs.showMessage(context, title, message, null, retry)
                        return Unit
                    }
                    // Any other status, or a success without an item, reports false.
                    callback.invoke(false, null)
                    return Unit
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.invoke(false, e)
                    return Unit
                }
            }
        }
    }
}
