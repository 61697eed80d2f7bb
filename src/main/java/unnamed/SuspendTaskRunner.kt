/*
 * Runs one of several unrelated suspend tasks chosen by taskId. The slots primary, secondary and
 * extra carry that task's inputs, and invoke's receiver carries the per-call scope or event. Each
 * branch casts the slots to the types it expects, so a runner must be built with the slot layout
 * that matches its id. The branches advance an app state machine through a transition table,
 * bridge flows, channels and futures, and drive TV-remote clients and a Drive folder listing. Most
 * of them switch blocking calls onto Dispatchers.IO and report back through callbacks or LiveData.
 */
package unnamed

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData

import com.google.api.services.drive.Drive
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

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * The opt-in covers ChannelFlow.produceImpl and the ChannelResult.success and closed factories
 * used by tasks 2 and 3, which kotlinx.coroutines marks as internal API.
 */
@OptIn(InternalCoroutinesApi::class)
class SuspendTaskRunner(
    var primary: Any?,
    val secondary: Any?,
    var extra: Any?,
    val taskId: Int
) {

    /**
     * Leaves extra null.
     */
    constructor(primary: Any?, secondary: Any?, taskId: Int) : this(primary, secondary, null, taskId)

    /**
     * Leaves primary and extra null, so only tasks that read just secondary and the receiver, such
     * as task 0, can use it.
     */
    constructor(secondary: Any?, taskId: Int) : this(null, secondary, null, taskId)

    /**
     * Ids without a branch return null. A receiver or slot of the wrong type fails with a
     * ClassCastException before the branch does any work.
     */
    suspend fun invoke(receiver: Any?): Any? {
        when (taskId) {
            0 -> {
                val machine = secondary as AppStateMachine
                val event = receiver as AppStateEvent
                val status = machine.state.status
                // Looks up the row by current status, then the transition by the event's runtime
                // class. A missing row and a missing entry both give null.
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
                        // previousState is captured before the new state is computed, so the
                        // change check below compares against the state before this event.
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
                                if (intent != null) {
                                    // With a stored projection intent the permission step is
                                    // skipped: a StartProjectionEvent carrying it is queued and
                                    // the state stays as it is. Without one the machine waits in
                                    // PERMISSION_PENDING.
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
                                // Queues an InitEvent so that resetState runs on a later event,
                                // while this event only marks RESTART_PENDING and clears the
                                // error.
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
                            machine.onStateChanged(machine.state.toPublicState())
                        }
                        // The head of eventQueue is removed only after an ACCEPT or SKIP. The
                        // ILLEGAL and unknown-pair paths throw first and leave it queued.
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
            2 -> {
                val scope = receiver as CoroutineScope
                val collector = primary as FlowCollector<Any?>
                val channelFlow = secondary as ChannelFlow<Any?>
                // produceImpl starts a producer coroutine in the given scope and returns its
                // channel. emitAll forwards each element to the collector, suspending until the
                // channel closes.
                collector.emitAll(channelFlow.produceImpl(scope))
                return Unit
            }
            3 -> {
                val channel = primary as SendChannel<Any?>
                val element = secondary
                // runCatching turns any failure of send, including a closed channel or
                // cancellation, into ChannelResult.closed with that cause instead of throwing.
                val result = runCatching { channel.send(element) }
                return if (result.isSuccess) {
                    ChannelResult.success(Unit)
                } else {
                    ChannelResult.closed<Unit>(result.exceptionOrNull())
                }
            }
            6 -> {
                val ip = primary as String
                val callback = secondary as (Boolean, Throwable?) -> Unit
                try {
                    val response: Response<*> = withContext(Dispatchers.IO) { FireTvManager.turnstileApi!!.launchTurnstile() }
                    if (!response.isSuccessful) {
                        callback(false, null)
                        val bundle = Bundle()
                        // minOf(40, 26) is 26, the full length of this name, so the substring
                        // keeps it whole while capping names at 40 characters.
                        val name = "zz_launch_turnstile_failed".substring(0, minOf(40, 26))
                        val analytics: FirebaseAnalytics = RemoteApplication.instance.firebaseAnalytics
                        analytics.logEvent(name, bundle)
                        return Unit
                    }
                    // Reached only after a successful launch.
                    FireTvManager.lastRequestTime = System.currentTimeMillis()
                    EventLogger.logEvent("zz_launch_turnstile_succeeded")
                    if (AppPreferences.instance == null) {
                        // AppPreferences is created on first use and shared through its instance
                        // field.
                        AppPreferences.instance = AppPreferences(21)
                    }
                    val prefs = AppPreferences.instance!!
                    // Tokens are keyed by device IP. With no entry, clientToken stays null and
                    // pairing starts below.
                    FireTvManager.clientToken = prefs.getFireTvTokens()[ip]
                    if (FireTvManager.clientToken != null) {
                        EventLogger.logEvent("zz_firetv_check_has_been_paired")
                        // The result of fetchApps decides whether the stored token is kept: true
                        // reports success, and false clears the token so that pairing starts.
                        val paired: Boolean = withContext(Dispatchers.IO) { FireTvManager.fetchApps() }
                        if (paired) {
                            val bundle = Bundle()
                            val name = "zz_firetv_has_been_paired".substring(0, minOf(40, 25))
                            val analytics: FirebaseAnalytics = RemoteApplication.instance.firebaseAnalytics
                            analytics.logEvent(name, bundle)
                            callback(true, null)
                        } else {
                            FireTvManager.clientToken = null
                        }
                    }
                    // Runs both when no token was stored and when fetchApps returned false. After
                    // a successful fetch the token is still set, so pairing is skipped.
                    if (FireTvManager.clientToken == null) {
                        FireTvManager.startPairing(extra as ListDeviceActivity, ip, 0, secondary as ConnectResultHandler)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An exception from the launch, the token lookup, fetchApps or startPairing
                    // reports failure with its cause, and a null turnstileApi lands here the same
                    // way.
                    callback(false, e)
                }
                return Unit
            }
            7 -> {
                val folderId = secondary as String
                val viewModel = primary as GoogleDriveViewModel
                val isLoading: MutableLiveData<Boolean> = viewModel.isLoading
                // MutableLiveData.value must be set on the main thread, so this branch expects the
                // main dispatcher. withContext resumes there after the IO load.
                isLoading.value = true
                val drive = extra as Drive
                val files = withContext(Dispatchers.IO) { viewModel.loadFiles(drive, folderId) } as ArrayList<DriveItem>
                // The listing is cached under its folder id before it is published, replacing any
                // earlier entry for that folder.
                viewModel.folderCache[folderId] = files
                viewModel.items.value = files
                isLoading.value = false
                // An empty folder still publishes an empty list and sets isFolderEmpty to true.
                viewModel.isFolderEmpty.value = files.isEmpty()
                return Unit
            }
            8 -> {
                val scope = receiver as CoroutineScope
                val completer = secondary as CallbackToFutureAdapter.Completer<Any?>
                try {
                    val block = primary as suspend CoroutineScope.() -> Any?
                    completer.set(block(scope))
                } catch (e: CancellationException) {
                    // This catch precedes Throwable because CancellationException is a subclass of
                    // it, so a cancelled block gives a cancelled future instead of a failed one.
                    completer.setCancelled()
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                return Unit
            }
            13 -> {
                val appId = secondary as String
                val service: RokuService = (primary as RokuClient).service
                var result: String? = null
                try {
                    val params = extra as Map<String, String>
                    // A failed launch is only printed. A null result, whether from an exception or
                    // from the service, leads to installApp.
                    result = service.launchApp(appId, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (result == null) {
                    // installApp is outside the try, so its exceptions leave invoke.
                    service.installApp(appId)
                }
                return Unit
            }
            14 -> {
                val callback = extra as (Result<Boolean>) -> Unit
                val key = secondary as String
                try {
                    // Ordinals 0, 1 and 2 select key down, key up and key press. Only the first
                    // two switch to Dispatchers.IO, and keyPress runs on the caller's dispatcher.
                    when ((primary as KeyActionType).ordinal) {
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
                    // When RokuManager.client is null no key is sent, but the callback still
                    // receives success(true).
                    callback(Result.success(true))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(Result.failure(e))
                }
                return Unit
            }
            17 -> return loadSonyAppUris()
            18 -> return sendVizioButtonPress()
            19 -> return pairVizioItem()
            else -> return null
        }
    }

    /**
     * Uses the host in primary and the auth key in secondary. Every path inside the try ends by
     * passing the callback either the parsed apps or an empty list.
     */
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
                // Only a 200 with a non-null body is parsed. Any other code or a null body gives
                // an empty list.
                if (response.code() == 200 && body != null) {
                    val uriData = Gson().fromJson(body, SonyAppsData::class.java)
                    SonyManager.apps = uriData.getApps().toList()
                    for (app: SonyApp in SonyManager.apps) {
                        val lower = app.getTitle().lowercase(Locale.ROOT)
                        // Titles are lower-cased with Locale.ROOT, so "Prime Video" becomes "prime
                        // video" and sets primeVideoUrl. A later app with the same title
                        // overwrites the earlier URL.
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

    /**
     * Returns the service's reply directly: there is no callback, and exceptions propagate to the
     * caller.
     */
    private suspend fun sendVizioButtonPress(): Any? {
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Content-Type"] = "application/json"
        headers["AUTH"] = primary as String
        // secondary needs at least two entries, code set then code, and each is inserted through
        // toString without quotes.
        val keyCodes = secondary as ArrayList<*>
        // For keyCodes [4, 3] the body is {"KEYLIST": [{"CODESET": 4,"CODE":
        // 3,"ACTION":"KEYPRESS"}]}.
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

    /**
     * primary holds the activity, secondary the string passed to VizioManager.pair, and extra the
     * callback.
     */
    private suspend fun pairVizioItem(): Any? {
        val callback = extra as (Boolean, Throwable?) -> Unit
        try {
            var response: PairingResponse? = null
            val client = VizioManager.client
            // Without a client the response stays null and the callback gets false.
            if (client != null) {
                response = withContext(Dispatchers.IO) { client.requestPairing() }
            }
            if (response != null) {
                var pairing: ItemPairing? = null
                // A BLOCKED result falls back to the pairing saved under vizio_item_pairing.
                // Unreadable JSON is printed and treated as no pairing.
                if (response.status.result == "BLOCKED") {
                    val bundle = Bundle()
                    val name = "zz_vizio_pairing_blocked".substring(0, minOf(40, 24))
                    val analytics: FirebaseAnalytics = RemoteApplication.instance.firebaseAnalytics
                    analytics.logEvent(name, bundle)
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = AppPreferences(21)
                    }
                    val prefs = AppPreferences.instance!!
                    val json = prefs.read(String::class.java, "vizio_item_pairing") as String?
                    pairing = try {
                        Gson().fromJson(json, ItemPairing::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // An item in the response takes precedence over the saved one and is written back
                // under the same key, ready for a later BLOCKED reply.
                if (response.item != null) {
                    pairing = response.item
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = AppPreferences(21)
                    }
                    val prefs = AppPreferences.instance!!
                    val item = response.item
                    if (item == null) {
                        val editor: SharedPreferences.Editor = prefs.prefs.edit()
                        editor.remove("vizio_item_pairing")
                        editor.apply()
                    } else {
                        prefs.putString(Gson().toJson(item), "vizio_item_pairing")
                    }
                }
                if (pairing != null) {
                    // Once the pairing is handed over, this method leaves the callback to
                    // VizioManager.pair.
                    VizioManager.pair(primary as ListDeviceActivity, pairing, secondary as String, callback)
                    return Unit
                }
                callback(false, null)
                return Unit
            }
            callback(false, null)
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception from the request, the preferences or pair reports failure with its
            // cause.
            callback(false, e)
        }
        return Unit
    }
}
