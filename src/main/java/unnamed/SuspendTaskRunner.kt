package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.InputEvent

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData

import com.google.api.services.drive.Drive
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import solmenia.app.tvremote.api.roku.RokuService
import solmenia.app.tvremote.api.vizio.VizioService
import solmenia.app.tvremote.api.vizio.response.ItemPairing
import solmenia.app.tvremote.api.vizio.response.PairingResponse
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.model.SonyApp
import solmenia.app.tvremote.model.SonyAppsData
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * taskId picks one task in invoke, and the meaning of primary, secondary and extra depends on that
 * task. A mismatched type fails with ClassCastException.
 */
@OptIn(InternalCoroutinesApi::class)
class SuspendTaskRunner(
    var primary: Any?,
    val secondary: Any?,
    var extra: Any?,
    val taskId: Int
) {

    constructor(primary: Any?, secondary: Any?, taskId: Int) : this(primary, secondary, null, taskId)

    constructor(secondary: Any?, taskId: Int) : this(null, secondary, null, taskId)

    suspend fun invoke(receiver: Any?): Any? {
        when (taskId) {
            0 -> {
                val machine = secondary as AppStateMachine
                val event = receiver as AppStateEvent
                val status = machine.state.status
                // The table is looked up by status, then by event class. A pair missing from it
                // throws below.
                val transitions = StateTransitions.table[status]
                val transition = transitions?.get(event.javaClass)
                if (transition == null) {
                    val message = "Unknown Sate-Event pair [" + status + ", " + event + "]"
                    throw IllegalStateException(
                        StateTransitions::class.java.simpleName + "#" + StateTransitions.hashCode() +
                            ".skipEvent@" + Thread.currentThread().name + ": " + message
                    )
                }
                when (transition) {
                    Transition.ACCEPT -> {
                        var state = machine.state
                        // previousState is saved before the transition so the listener check can
                        // compare old and new.
                        machine.previousState = state
                        state = when (event) {
                            is InitEvent -> machine.resetState(state)
                            is StartServerEvent -> machine.startServer(state)
                            is ErrorEvent -> machine.stopProjection(state)
                                .copy(status = AppStatus.ERROR, error = event.error)
                            is DestroyEvent -> machine.stopProjection(state).copy(status = AppStatus.DESTROYED)
                            is RecoverEvent -> machine.resetState(state)
                            is RequestPermissionEvent -> {
                                val intent: Intent? = machine.projectionIntent
                                // With a projection intent already held, the permission step is
                                // skipped: StartProjectionEvent is queued and the state stays as
                                // it is.
                                if (intent != null) {
                                    machine.sendEvent(StartProjectionEvent(intent), 0L)
                                    state
                                } else {
                                    state.copy(status = AppStatus.PERMISSION_PENDING)
                                }
                            }
                            is PermissionDeniedEvent -> state.copy(status = AppStatus.SERVER_STARTED)
                            is StartProjectionEvent -> machine.startProjection(state, event.intent)
                            is StopProjectionEvent -> machine.stopProjection(state)
                                .copy(status = AppStatus.SERVER_STARTED)
                            is RefreshEvent -> machine.refreshState(state)
                            is RestartEvent -> {
                                // InitEvent is queued, and the state shows RESTART_PENDING with
                                // the error cleared until that event runs.
                                machine.sendEvent(InitEvent, 0L)
                                state.copy(status = AppStatus.RESTART_PENDING, error = null)
                            }
                            else -> throw IllegalStateException("Unknown AppStateMachine.Event: " + event)
                        }
                        machine.state = state
                        val current = machine.state
                        val previous = machine.previousState
                        // Listeners are only told about a change in status, details or error
                        if (current.status != AppStatus.DESTROYED && current.status != previous.status ||
                            current.details != previous.details || current.error != previous.error
                        ) {
                            // Reached even in DESTROYED when only details or error changed,
                            // because && binds tighter than ||; the DESTROYED test guards only the
                            // status comparison.
                            machine.onStateChanged(machine.state.toPublicState())
                        }
                        // The event leaves the queue only after it is handled. SKIP also removes
                        // it, while ILLEGAL and unknown pairs throw and leave it at the head.
                        machine.eventQueue.pollFirst()
                        return Unit
                    }
                    Transition.SKIP -> {
                        machine.eventQueue.pollFirst()
                        return Unit
                    }
                    Transition.ILLEGAL ->
                        throw IllegalStateException("AppStateMachine in state [" + status + "] event: " + event)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val connection = primary as RequestChannel
                val request = secondary as PendingRequest
                val timeout = extra as Long?
                val timeoutMillis = if (timeout != null) timeout else Long.MAX_VALUE
                // A null timeout means the wait is unbounded, using Long.MAX_VALUE.
                return RequestTimeouts.awaitResponse(connection, request, timeoutMillis)
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val collector = primary as FlowCollector<Any?>
                val channelFlow = secondary as ChannelFlow<Any?>
                // produceImpl starts the producer in this scope, and emitAll drains it into the
                // collector.
                collector.emitAll(channelFlow.produceImpl(scope))
                return Unit
            }
            3 -> {
                val channel = primary as SendChannel<Any?>
                val element = secondary
                // Send failures come back as a closed ChannelResult that carries the exception,
                // instead of being thrown.
                val result = runCatching { channel.send(element) }
                return if (result.isSuccess) {
                    ChannelResult.success(Unit)
                } else {
                    ChannelResult.closed<Unit>(result.exceptionOrNull())
                }
            }
            4 -> {
                val collector = receiver as FlowCollector<Any?>
                val dataStore = secondary as DataStoreImpl
                // The first read runs in the DataStore's own scope context rather than the
                // collector's.
                val currentState = withContext(dataStore.scope.coroutineContext) {
                    dataStore.readState(false)
                }
                if (currentState is Data) {
                    collector.emit(currentState.value)
                } else {
                    if (currentState is UnInitialized) {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    if (currentState is ReadException) {
                        throw currentState.readException
                    }
                    // Final means the store is closed, so the flow completes without emitting.
                    if (currentState is Final) {
                        return Unit
                    }
                }
                // The current value was already emitted above, so dropWhile skips the cache until
                // it moves past that state. takeWhile ends the flow at Final, and the increment
                // and decrement calls bracket each collection.
                collector.emitAll(
                    dataStore.inMemoryCache.flow
                        .onStart { dataStore.incrementCollector() }
                        .takeWhile { it !is Final }
                        .dropWhile { it == currentState }
                        .map { (it as Data).value }
                        .onCompletion { dataStore.decrementCollector() }
                )
                return Unit
            }
            5 -> {
                val scope = receiver as CoroutineScope
                val dataStore = primary as DataStoreImpl
                val ack = CompletableDeferred<Any?>()
                val currentState = dataStore.inMemoryCache.currentState
                // The message carries the cache state read before enqueueing, and the caller
                // suspends on ack until the write actor completes it.
                val updateMessage = UpdateMessage(
                    secondary as suspend (Any?) -> Any?,
                    ack,
                    currentState,
                    scope.coroutineContext
                )
                val writeActor = dataStore.writeActor
                val result = (writeActor.second as Channel<Any?>).trySend(updateMessage)
                if (result.isClosed) {
                    // A channel closed with a cause rethrows that cause; a normal close becomes
                    // ClosedSendChannelException.
                    throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                check(!result.isFailure)
                // The first queued message starts the consumer
                if (((writeActor.third as AtomicCounter).delegate as AtomicInteger).getAndIncrement() == 0) {
                    (writeActor.first as CoroutineScope).launch { writeActor.processMessages() }
                }
                return ack.await()
            }
            6 -> {
                val ip = primary as String
                val callback = secondary as (Boolean, Throwable?) -> Unit
                try {
                    val response: Response<*> = withContext(Dispatchers.IO) { FireTvConnector.launchTurnstile() }
                    if (!response.isSuccessful) {
                        callback(false, null)
                        val bundle = Bundle()
                        // Firebase Analytics caps event names at 40 characters. This name has 26,
                        // so it is kept whole.
                        val name = "zz_launch_turnstile_failed".substring(0, minOf(40, 26))
                        val analytics: FirebaseAnalytics = RemoteApplication.getInstance().firebaseAnalytics
                        analytics.logEvent(name, bundle)
                        return Unit
                    }
                    FireTvConnector.lastTurnstileTime = System.currentTimeMillis()
                    AnalyticsLogger.logEvent("zz_launch_turnstile_succeeded")
                    if (PreferenceStore.instance == null) {
                        PreferenceStore.instance = PreferenceStore(21)
                    }
                    val prefs = PreferenceStore.instance!!
                    // Pairing tokens are keyed by device IP.
                    FireTvConnector.clientToken = prefs.getPairingTokens()[ip] as String?
                    if (FireTvConnector.clientToken != null) {
                        AnalyticsLogger.logEvent("zz_firetv_check_has_been_paired")
                        val paired: Boolean = withContext(Dispatchers.IO) { FireTvConnector.checkPaired() }
                        if (paired) {
                            val bundle = Bundle()
                            val name = "zz_firetv_has_been_paired".substring(0, minOf(40, 25))
                            val analytics: FirebaseAnalytics = RemoteApplication.getInstance().firebaseAnalytics
                            analytics.logEvent(name, bundle)
                            callback(true, null)
                        } else {
                            // A stored token that no longer checks as paired is dropped, so the
                            // code below falls through to a fresh connect.
                            FireTvConnector.clientToken = null
                        }
                    }
                    if (FireTvConnector.clientToken == null) {
                        // Only reached with no usable token. A successful paired check has already
                        // called callback(true, null) and skips this.
                        FireTvConnector.connect(extra as ListDeviceActivity, ip, 0, callback)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(false, e)
                }
                return Unit
            }
            7 -> {
                val folderId = secondary as String
                val viewModel = primary as DriveViewModel
                val isLoading: MutableLiveData<Boolean> = viewModel.isLoading
                // The loading flag is set before the IO call and cleared only after the results
                // are published.
                isLoading.value = true
                val drive = extra as Drive
                val files = withContext(Dispatchers.IO) { viewModel.loadFiles(drive, folderId) } as ArrayList<*>
                // Results are cached per folder ID as well as shown.
                viewModel.folderCache[folderId] = files
                viewModel.files.value = files
                isLoading.value = false
                viewModel.isEmpty.value = files.isEmpty()
                return Unit
            }
            8 -> {
                val scope = receiver as CoroutineScope
                val completer = secondary as CallbackToFutureAdapter.Completer<Any?>
                try {
                    val block = primary as suspend CoroutineScope.() -> Any?
                    completer.set(block(scope))
                } catch (e: CancellationException) {
                    completer.setCancelled()
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                return Unit
            }
            9 -> {
                val measurementManager = (primary as MeasurementManagerFuturesImpl).measurementManager
                val uri = secondary as Uri
                val inputEvent = extra as InputEvent?
                measurementManager.registerSource(uri, inputEvent)
                return Unit
            }
            10 -> {
                val producer = receiver as ProducerScope<Unit>
                val file = secondary as File
                val observer: (String?) -> Unit = { fileName ->
                    if (fileName == file.name) {
                        producer.trySend(Unit)
                    }
                }
                // Canonical paths let different spellings of one directory share a single
                // MulticastFileObserver.
                val path = file.parentFile!!.canonicalFile.path
                // There is one observer per parent directory. It starts watching with its first
                // listener and stops and is removed when the last listener goes.
                synchronized(MulticastFileObserver.LOCK) {
                    val observers: LinkedHashMap<String, MulticastFileObserver> = MulticastFileObserver.observers
                    var fileObserver = observers[path]
                    if (fileObserver == null) {
                        fileObserver = MulticastFileObserver(path)
                        observers[path] = fileObserver
                    }
                    fileObserver.listeners.add(observer)
                    if (fileObserver.listeners.size == 1) {
                        fileObserver.startWatching()
                    }
                }
                val disposable = {
                    synchronized(MulticastFileObserver.LOCK) {
                        val fileObserver = MulticastFileObserver.observers[path]
                        if (fileObserver != null) {
                            fileObserver.listeners.remove(observer)
                            if (fileObserver.listeners.isEmpty()) {
                                MulticastFileObserver.observers.remove(path)
                                fileObserver.stopWatching()
                            }
                        }
                    }
                }
                // One Unit goes out right away, before any change event arrives.
                producer.send(Unit)
                producer.awaitClose { disposable() }
                return Unit
            }
            11 -> {
                val delimiter = primary as ByteBuffer
                val channel = receiver as ByteReadChannel
                // If the full delimiter length isn't available, waiting for one byte tells a short
                // tail apart from end of input. Only end of input clears the flag.
                if (!channel.awaitContent(delimiter.remaining())) {
                    if (!channel.awaitContent(1)) {
                        (secondary as Ref.BooleanRef).element = false
                        return Unit
                    }
                }
                // A partial or mismatched delimiter is an error, not end of data.
                if (DelimiterUtils.readDelimiter(channel, delimiter) != delimiter.remaining()) {
                    throw IOException("Broken delimiter occurred")
                }
                return Unit
            }
            12 -> return awaitNetworkConstraint(receiver as ProducerScope<ConstraintsState>)
            13 -> {
                val appId = secondary as String
                val service: RokuService = (primary as RokuClient).service
                var result: String? = null
                try {
                    val params = extra as Map<String, String>
                    result = service.launchApp(appId, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A launch that throws or returns null is followed by an install request for the
                // same app ID.
                if (result == null) {
                    service.installApp(appId)
                }
                return Unit
            }
            14 -> {
                val callback = extra as (Result<Boolean>) -> Unit
                val key = secondary as String
                try {
                    // Ordinal 0 is key down, 1 is key up and 2 is key press. Only down and up are
                    // moved to the IO dispatcher.
                    when ((primary as KeyAction).ordinal) {
                        0 -> {
                            val client = RokuManager.client
                            if (client != null) {
                                withContext(Dispatchers.IO) { client.keyDown(key) }
                            }
                        }
                        1 -> {
                            val client = RokuManager.client
                            if (client != null) {
                                withContext(Dispatchers.IO) { client.keyUp(key) }
                            }
                        }
                        2 -> {
                            val client = RokuManager.client
                            if (client != null) {
                                client.keyPress(key)
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A null client is not an error: the callback still gets success(true).
                    callback(Result.success(true))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(Result.failure(e))
                }
                return Unit
            }
            15 -> {
                val session = extra as ChannelSession
                val output = session.output as OutputChannel
                try {
                    val channel = primary as Channel<Any?>
                    val writer = secondary as ChannelWriter
                    ChannelPump.pump(channel, writer, session)
                } catch (e: Throwable) {
                    try {
                        output.fail(e)
                    } catch (closeError: Throwable) {
                        CloseUtils.close(output)
                        throw closeError
                    }
                }
                CloseUtils.close(output)
                return Unit
            }
            16 -> exitProcess()
            17 -> return loadSonyAppUris()
            18 -> return sendVizioButtonPress()
            19 -> return pairVizioItem()
            20 -> return trackConstraints()
            else -> {
                val worker = secondary as ListenableWorker
                val wrapper = primary as WorkerWrapper
                val workSpec = wrapper.workSpec
                // Below API 31, expedited work runs as foreground work, so the foreground step
                // runs on the main thread before startWork.
                if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
                    val appContext: Context = wrapper.appContext
                    val foregroundUpdater = extra as ForegroundUpdater
                    val taskExecutor = wrapper.taskExecutor
                    val mainThreadExecutor = taskExecutor.third as MainThreadExecutor
                    withContext(mainThreadExecutor.asCoroutineDispatcher()) {
                        WorkerWrapperUtils.workForeground(appContext, workSpec, worker, foregroundUpdater)
                    }
                }
                Logger.get().debug(WorkerWrapperUtils.TAG, "Starting work for " + workSpec.workerClassName)
                val future: ListenableFuture<*> = worker.startWork()
                return WorkerWrapperUtils.awaitWithin(future, worker)
            }
        }
    }

    private suspend fun awaitNetworkConstraint(producer: ProducerScope<ConstraintsState>): Any? {
        val controller = secondary as NetworkRequestConstraintController
        val request: NetworkRequest? = (primary as Constraints).requiredNetworkRequest
        // With no required network request, the producer closes without emitting any state.
        if (request == null) {
            producer.close()
            return Unit
        }
        // The timeout job is cancelled by the first reported state, whether it comes from the
        // initial check or from a callback.
        val timeoutJob = producer.launch { controller.awaitTimeout(producer) }
        val onConstraintState: (ConstraintsState) -> Unit = { state ->
            timeoutJob.cancel()
            producer.trySend(state)
        }
        val disposable: () -> Unit
        // On API 30 and later every request shares one default-network callback, registered only
        // when the shared map goes from empty to non-empty.
        if (Build.VERSION.SDK_INT >= 30) {
            val sharedCallback = SharedNetworkCallback
            val connManager: ConnectivityManager = controller.connManager
            synchronized(SharedNetworkCallback.LOCK) {
                val requests = SharedNetworkCallback.requests
                val wasEmpty = requests.isEmpty()
                requests[onConstraintState] = request
                if (wasEmpty) {
                    Logger.get().debug(
                        NetworkConstraintUtils.TAG,
                        "NetworkRequestConstraintController register shared callback"
                    )
                    connManager.registerDefaultNetworkCallback(sharedCallback)
                }
                Logger.get().debug(
                    NetworkConstraintUtils.TAG,
                    "NetworkRequestConstraintController send initial capabilities"
                )
                // Capabilities are queried once and cached, so later requests get their first
                // state from the cache under the same lock.
                val capabilities: NetworkCapabilities?
                if (SharedNetworkCallback.hasCachedCapabilities) {
                    capabilities = SharedNetworkCallback.cachedCapabilities
                } else {
                    capabilities = connManager.getNetworkCapabilities(connManager.activeNetwork)
                    SharedNetworkCallback.cachedCapabilities = capabilities
                    SharedNetworkCallback.hasCachedCapabilities = true
                }
                onConstraintState(
                    if (request.canBeSatisfiedBy(capabilities)) ConstraintsMet else ConstraintsNotMet(7)
                )
            }
            disposable = { SharedNetworkCallback.removeRequest(onConstraintState, connManager) }
        } else {
            val connManager: ConnectivityManager = controller.connManager
            val networkCallback = IndividualNetworkCallback(onConstraintState)
            var registered = false
            try {
                Logger.get().debug(NetworkConstraintUtils.TAG, "NetworkRequestConstraintController register callback")
                connManager.registerNetworkCallback(request, networkCallback)
                registered = true
            } catch (e: RuntimeException) {
                // TooManyRequestsException is matched by class name. It turns into a not-met state
                // instead of failing the flow; any other RuntimeException propagates.
                if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                    throw e
                }
                Logger.get().warning(
                    NetworkConstraintUtils.TAG,
                    "NetworkRequestConstraintController couldn't register callback",
                    e
                )
                onConstraintState(ConstraintsNotMet(7))
            }
            // Unregistering a callback that was never registered makes ConnectivityManager throw,
            // so the registered flag guards it.
            disposable = {
                if (registered) {
                    connManager.unregisterNetworkCallback(networkCallback)
                }
            }
        }
        producer.awaitClose { disposable() }
        return Unit
    }

    private suspend fun exitProcess(): Nothing {
        val host = secondary as AppHost
        val pending = primary as CompletableDeferred<*>
        // Shutdown waits for the pending deferred, and SHUTDOWN listeners are notified before the
        // service or controller stops.
        pending.await()
        (host as AppHostBase).registry.notify(HostEvent.SHUTDOWN, host)
        if (host is ServiceHost) {
            (host as AppHostBase).stopService()
        } else {
            (extra as HostController).shutdown()
        }
        // This never returns; the process exits with status 0.
        kotlin.system.exitProcess(0)
    }

    private suspend fun loadSonyAppUris(): Any? {
        val callback = extra as (Any?) -> Unit
        try {
            var response: Response<String?>? = null
            val client = SonyManager.controller
            if (client != null) {
                val host = primary as String
                val authKey = secondary as String
                response = withContext(Dispatchers.IO) { client.getApps(host, authKey) }
            }
            if (response != null) {
                val body: String? = response.body()
                // Only a 200 with a body is parsed. Every other outcome, including a null client
                // or a parse error, reports an empty list.
                if (response.code() == 200 && body != null) {
                    val uriData = Gson().fromJson(body, SonyAppsData::class.java)
                    SonyManager.apps = uriData.getApps().toList()
                    for (app: SonyApp in SonyManager.apps) {
                        // Titles are compared in lowercase with Locale.ROOT. If several apps share
                        // a title, the last one in the list sets the URI.
                        val lower = app.getTitle().lowercase(Locale.ROOT)
                        when {
                            lower == "netflix" -> SonyManager.netflixUrl = app.getUri()
                            app.getTitle().lowercase(Locale.ROOT) == "youtube" -> SonyManager.youtubeUrl = app.getUri()
                            app.getTitle().lowercase(Locale.ROOT) == "prime video" -> SonyManager.primeVideoUrl = app.getUri()
                        }
                    }
                    callback(SonyManager.apps)
                    return Unit
                }
                callback(emptyList<Any?>())
                return Unit
            }
            callback(emptyList<Any?>())
        } catch (e: Exception) {
            e.printStackTrace()
            callback(emptyList<Any?>())
        }
        return Unit
    }

    private suspend fun sendVizioButtonPress(): Any? {
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Content-Type"] = "application/json"
        headers["AUTH"] = primary as String
        // keyCodes needs at least two elements. Both are inserted unquoted, so [3, 8] gives
        // {"KEYLIST": [{"CODESET": 3,"CODE": 8,"ACTION":"KEYPRESS"}]}.
        val keyCodes = secondary as ArrayList<*>
        val json = "{" +
            "\"KEYLIST\": " +
            "[{" +
            "\"CODESET\": " +
            keyCodes[0] +
            "," +
            "\"CODE\": " +
            keyCodes[1] +
            "," +
            "\"ACTION\":\"" +
            "KEYPRESS" +
            "\"" +
            "}]" +
            "}"
        val service: VizioService = (extra as VizioClient).service
        return service.buttonPress(headers, json)
    }

    private suspend fun pairVizioItem(): Any? {
        val callback = extra as (Boolean, Throwable?) -> Unit
        try {
            var response: PairingResponse? = null
            val client = VizioApps.client
            if (client != null) {
                response = withContext(Dispatchers.IO) { client.requestPairing() }
            }
            if (response != null) {
                var pairing: ItemPairing? = null
                // When pairing is BLOCKED, the code falls back to the pairing saved earlier.
                // Unreadable saved JSON gives null.
                if (response.getStatus().getResult() == "BLOCKED") {
                    val bundle = Bundle()
                    val name = "zz_vizio_pairing_blocked".substring(0, minOf(40, 24))
                    val analytics: FirebaseAnalytics = RemoteApplication.getInstance().firebaseAnalytics
                    analytics.logEvent(name, bundle)
                    if (PreferenceStore.instance == null) {
                        PreferenceStore.instance = PreferenceStore(21)
                    }
                    val prefs = PreferenceStore.instance!!
                    val json = prefs.read(String::class.java, "vizio_item_pairing") as String?
                    pairing = try {
                        Gson().fromJson(json, ItemPairing::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // An item in the response replaces any fallback and is saved for later BLOCKED
                // replies.
                if (response.getItem() != null) {
                    pairing = response.getItem()
                    if (PreferenceStore.instance == null) {
                        PreferenceStore.instance = PreferenceStore(21)
                    }
                    val prefs = PreferenceStore.instance!!
                    val item = response.getItem()
                    if (item == null) {
                        val editor: SharedPreferences.Editor = (prefs.preferences as SharedPreferences).edit()
                        editor.remove("vizio_item_pairing")
                        editor.apply()
                    } else {
                        prefs.write(Gson().toJson(item), "vizio_item_pairing")
                    }
                }
                // With neither a fresh nor a saved pairing, the callback gets (false, null).
                if (pairing != null) {
                    VizioApps.pair(primary as ListDeviceActivity, pairing, secondary as String, callback)
                    return Unit
                }
                callback(false, null)
                return Unit
            }
            callback(false, null)
        } catch (e: Exception) {
            e.printStackTrace()
            callback(false, e)
        }
        return Unit
    }

    private suspend fun trackConstraints(): Any? {
        val workSpec = secondary as WorkSpec
        val flow = (primary as WorkConstraintsTracker).track(workSpec)
        val listener = extra as OnConstraintsStateChangedListener
        // collect suspends until the tracked flow completes or the coroutine is cancelled.
        flow.collect { state -> listener.onConstraintsStateChanged(workSpec, state) }
        return Unit
    }
}
