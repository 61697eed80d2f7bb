/*
 * Holds the shared state of a TV remote session (API clients, client token, cached app list) and
 * turns UI actions into network requests that run as coroutines on the main dispatcher. Pairing
 * starts in startPairing, whose coroutine shows the PIN dialog once the pairing step succeeds.
 * fetchApps, sendKeyPress, sendText and launchApp all need remoteApi to be set, and all of them
 * except launchApp also need clientToken. Each request builds its own header map with a fresh
 * random request id, and key presses, text and the PIN dialog also log an analytics event.
 */
package unnamed

import android.os.Bundle
import solmenia.app.tvremote.R
import solmenia.app.tvremote.api.firetv.FireTVRemoteAPI
import solmenia.app.tvremote.api.firetv.LaunchTurnstileAPI
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.model.FireTVApp
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity
import java.util.UUID
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object FireTvManager {
    var turnstileApi: LaunchTurnstileAPI? = null
    var remoteApi: FireTVRemoteAPI? = null
    /**
     * Sent as the X-Client-Token header; while it is null, fetchApps returns false and key and
     * text requests are skipped without error.
     */
    var clientToken: String? = null
    /**
     * Starts at 0, so the first refreshStaleApps call always passes the age check: elapsed then
     * equals the current epoch time, far above 600000.
     */
    var lastRequestTime = 0L

    const val NETFLIX_PACKAGE = "com.netflix.ninja"
    const val YOUTUBE_PACKAGE = "com.amazon.firetv.youtube"
    const val FIREBAT_PACKAGE = "com.amazon.firebat"

    /**
     * fetchApps replaces this with a new list instead of changing it in place, and an
     * AppsChangedEvent tells subscribers to read it again.
     */
    var apps: ArrayList<FireTVApp> = ArrayList()

    /**
     * Reads the stored token map, sets or removes one entry, and writes the whole map back as a
     * JSON object under firetv_connected_token; a null value deletes the key, and an existing key
     * is overwritten.
     */
    fun putConnectedToken(key: String, value: String?) {
        // AppPreferences is created lazily if no instance exists yet.
        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences(21)
        val currentMap = AppPreferences.instance!!.getFireTvTokens().toMutableMap()

        if (value != null) {
            currentMap[key] = value
        } else {
            currentMap.remove(key)
        }

        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences(21)
        val jsonString: String = JSONObject(currentMap).toString()
        AppPreferences.instance!!.putString(jsonString, "firetv_connected_token")
    }

    /**
     * The pairing coroutine shows the PIN dialog on success; otherwise it schedules a retry after
     * 3000 ms while attempt is below 10, and from 10 on it reports the failure to callback.
     */
    fun startPairing(activity: ListDeviceActivity, ip: String, attempt: Int, callback: ConnectResultHandler) {
        // Without remoteApi nothing happens and callback is never called.
        if (remoteApi == null) return
        // A new scope is made on each call and is not tied to the activity's lifecycle, so the
        // coroutine keeps running if the screen closes.
        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        mainScope.launch(block = PairFireTvCoroutine(activity, ip, callback, attempt))
    }

    @Suppress("UNCHECKED_CAST")
    fun showPinInputDialog(activity: ListDeviceActivity, ip: String, callback: ConnectResultHandler) {
        val bundle = Bundle()
        // Trims the event name to at most 40 characters; this 24-character name passes through
        // unchanged.
        val event = "zz_firetv_show_input_pin".substring(0, min(40, "zz_firetv_show_input_pin".length))
        RemoteApplication.instance.firebaseAnalytics.logEvent(event, bundle)

        val title = activity.getString(R.string.pair_firetv_title)
        val desc = activity.getString(R.string.pair_firetv_description)
        val inputHint = activity.getString(R.string.hmt_pin)
        val submitLabel = activity.getString(R.string.cta)

        // The entered PIN goes to CredentialResultHandler and a cancel goes to PinCancelAction;
        // both receive the same ip and callback that startPairing's coroutine passed in.
        Dialogs.pin(activity, title, desc, inputHint, submitLabel, CredentialResultHandler(3, ip, callback) as (String) -> Unit, PinCancelAction(3, ip, callback))
    }

    @Suppress("UNCHECKED_CAST")
    fun refreshStaleApps(attempt: Int) {
        val elapsed = System.currentTimeMillis() - lastRequestTime
        // Refreshes only when more than 600000 ms (10 minutes) have passed since lastRequestTime,
        // the last successful launch of the remote app on the TV.
        if (turnstileApi == null || elapsed <= 600000L) return
        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        mainScope.launch(block = TurnstileLaunchRetry(attempt))
    }

    /**
     * Returns false when remoteApi or clientToken is missing or the response fails, and true on
     * any successful response; a null body leaves apps unchanged and posts no event.
     */
    suspend fun fetchApps(): Boolean {
        val remote = remoteApi ?: return false
        val token = clientToken ?: return false
        val uuid = UUID.randomUUID().toString()
        val contentType = "application/json; charset=utf-8"
        val response = remote.getApps(mapOf("X-Api-Key" to "YOUR_API_KEY", "X-Client-Token" to token, "X-Amzn-Request-Id" to uuid, "Content-Type" to contentType))

        if (response.isSuccessful) {
            response.body()?.let {
                // Each entry becomes a FireTVApp built from its id, name and small icon URI, with
                // the two flags fixed to true and false.
                apps = ArrayList(it.map { info -> FireTVApp(info.appId, info.name, info.iconArtSmallUri, true, false) })
                EventBus.getDefault().post(AppsChangedEvent())
            }
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun sendKeyPress(command: InputCommand, action: KeyActionType) {
        // Dispatch is by enum ordinal: each sending branch needs remoteApi and clientToken and
        // sends nothing without them, and ordinals above 18 throw.
        when (command.ordinal) {
            0 -> {
                if (remoteApi != null) {
                    val token = clientToken
                    if (token != null) {
                        val headersBase = mapOf(
                            "X-Api-Key" to "YOUR_API_KEY",
                            "X-Client-Token" to token,
                            "X-Amzn-Request-Id" to UUID.randomUUID().toString(),
                            "Content-Type" to "application/json; charset=utf-8"
                        )
                        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                        mainScope.launch(block = MenuKeyRequest(headersBase, null, 1))
                    }
                }
            }
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 14, 15, 16 -> {
                if (remoteApi != null) {
                    val token = clientToken
                    if (token != null) {
                        val headersBase = mapOf(
                            "X-Api-Key" to "YOUR_API_KEY",
                            "X-Client-Token" to token,
                            "X-Amzn-Request-Id" to UUID.randomUUID().toString(),
                            "Content-Type" to "application/json; charset=utf-8"
                        )
                        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                        mainScope.launch(block = KeyRequest(action, headersBase, command, null))
                    }
                }
            }
            // Ordinal 11 uses SpecialKeyRequest without the action, while 12 and 13 use a
            // KeyRequest constructor that takes its arguments in a different order.
            11, 12, 13 -> {
                if (remoteApi != null) {
                    val token = clientToken
                    if (token != null) {
                        val headersBase = mapOf(
                            "X-Api-Key" to "YOUR_API_KEY",
                            "X-Client-Token" to token,
                            "X-Amzn-Request-Id" to UUID.randomUUID().toString(),
                            "Content-Type" to "application/json; charset=utf-8"
                        )
                        when (command.ordinal) {
                            11 -> {
                                val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                                mainScope.launch(block = SpecialKeyRequest(headersBase, command, null, 1))
                            }
                            12, 13 -> {
                                val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                                mainScope.launch(block = KeyRequest(headersBase, command, action, null, 1))
                            }
                        }
                    }
                }
            }
            // These two ordinals send nothing, yet the analytics event below is still logged.
            17, 18 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
        // Logged for every handled ordinal, even when the request was skipped for a missing client
        // or token.
        val bundle = Bundle()
        val event = "zz_send_key_press".substring(0, min(40, "zz_send_key_press".length))
        RemoteApplication.instance.firebaseAnalytics.logEvent(event, bundle)
    }


    @Suppress("UNCHECKED_CAST")
    fun sendText(text: String) {
        // Unlike sendKeyPress, a missing client or token returns before the analytics event, so
        // skipped text is not logged.
        if (remoteApi == null) return
        val token = clientToken ?: return
        val headersBase = mapOf(
            "X-Api-Key" to "YOUR_API_KEY",
            "X-Client-Token" to token,
            "X-Amzn-Request-Id" to UUID.randomUUID().toString(),
            "Content-Type" to "application/json; charset=utf-8"
        )

        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        mainScope.launch(block = TextRequest(headersBase, text, null, 3))

        val bundle = Bundle()
        val event = "zz_send_text".substring(0, min(40, "zz_send_text".length))
        RemoteApplication.instance.firebaseAnalytics.logEvent(event, bundle)
    }

    @Suppress("UNCHECKED_CAST")
    fun launchApp(label: String, appId: String, callback: (Any?, Any?) -> Any?) {
        // Only remoteApi is checked here; clientToken is not required before the request is
        // launched.
        if (remoteApi == null) return
        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        mainScope.launch(block = LaunchAppRequest(appId, callback, label, null))
    }
}
