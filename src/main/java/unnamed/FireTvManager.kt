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
    var clientToken: String? = null
    var lastRequestTime = 0L

    const val NETFLIX_PACKAGE = "com.netflix.ninja"
    const val YOUTUBE_PACKAGE = "com.amazon.firetv.youtube"
    const val FIREBAT_PACKAGE = "com.amazon.firebat"

    var apps: ArrayList<FireTVApp> = ArrayList()

    fun putConnectedToken(key: String, value: String?) {
        // AppPreferences is created lazily if no instance exists yet.
        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences(21)
        // A mutable copy is made so entries can be added or removed before writing back.
        val currentMap = AppPreferences.instance!!.getFireTvTokens().toMutableMap()

        // A null value deletes the entry for key instead of storing null.
        if (value != null) {
            currentMap[key] = value
        } else {
            currentMap.remove(key)
        }

        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences(21)
        // The whole map is rewritten as one JSON object under "firetv_connected_token" and
        // replaces the earlier value.
        val jsonString: String = JSONObject(currentMap).toString()
        AppPreferences.instance!!.putString(jsonString, "firetv_connected_token")
    }

    fun startPairing(activity: ListDeviceActivity, s: String, c: Int, hb: ConnectResultHandler) {
        // Without remoteApi nothing happens and hb is never called.
        if (remoteApi == null) return
        // Each call gets its own supervisor scope on Main, so one failed request does not cancel
        // others.
        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        mainScope.launch(block = PairFireTvCoroutine(activity, s, hb, c))
    }

    @Suppress("UNCHECKED_CAST")
    fun showPinInputDialog(activity: ListDeviceActivity, s: String, hb: ConnectResultHandler) {
        val bundle = Bundle()
        val event = "zz_firetv_show_input_pin".substring(0, min(40, "zz_firetv_show_input_pin".length))
        RemoteApplication.instance.firebaseAnalytics.logEvent(event, bundle)

        val title = activity.getString(R.string.pair_firetv_title)
        val desc = activity.getString(R.string.pair_firetv_description)
        val inputHmt = activity.getString(R.string.hmt_pin)
        val submitLabel = activity.getString(R.string.cta)

        Dialogs.pin(activity, title, desc, inputHmt, submitLabel, CredentialResultHandler(3, s, hb) as (String) -> Unit, PinCancelAction(3, s, hb))
    }

    @Suppress("UNCHECKED_CAST")
    fun refreshStaleApps(i: Int) {
        val r = System.currentTimeMillis() - lastRequestTime
        // Refreshes only when more than 600000 ms (10 minutes) have passed since lastRequestTime,
        // the last successful launch of the remote app on the TV.
        if (turnstileApi == null || r <= 600000L) return
        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        mainScope.launch(block = TurnstileLaunchRetry(i) as suspend CoroutineScope.() -> Unit)
    }

    suspend fun fetchApps(): Boolean {
        // Returns false without any request if the API or the client token is missing.
        val remote = remoteApi ?: return false
        val token = clientToken ?: return false
        // Each request carries a new random request id.
        val uuid = UUID.randomUUID().toString()
        val contentType = "application/json; charset=utf-8"
        val response = remote.getApps(mapOf("X-Api-Key" to "YOUR_API_KEY", "X-Client-Token" to token, "X-Amzn-Request-Id" to uuid, "Content-Type" to contentType))

        if (response.isSuccessful) {
            // A successful response with a null body leaves apps as it was but still returns true.
            response.body()?.let {
                // The list is replaced as a whole and listeners are notified afterwards.
                apps = ArrayList(it.map { info -> FireTVApp(info.appId, info.name, info.iconArtSmallUri, true, false) })
                EventBus.getDefault().post(AppsChangedEvent())
            }
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun sendKeyPress(q: InputCommand, action: KeyActionType) {
        // Routing uses the enum ordinal, so reordering InputCommand changes which request each key
        // sends.
        when (q.ordinal) {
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
                        mainScope.launch(block = MenuKeyRequest(headersBase, null, 1) as suspend CoroutineScope.() -> Unit)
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
                        mainScope.launch(block = KeyRequest(action, headersBase, q, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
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
                        when (q.ordinal) {
                            11 -> {
                                val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                                mainScope.launch(block = SpecialKeyRequest(headersBase, q, null, 1) as suspend CoroutineScope.() -> Unit)
                            }
                            12, 13 -> {
                                val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                                mainScope.launch(block = KeyRequest(headersBase, q, action, null, 1) as suspend CoroutineScope.() -> Unit)
                            }
                        }
                    }
                }
            }
            // Ordinals 17 and 18 send nothing, yet the key-press event below is still logged.
            17, 18 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
        // This is logged even when no request was sent because the API or token was null.
        val bundle = Bundle()
        val event = "zz_send_key_press".substring(0, min(40, "zz_send_key_press".length))
        RemoteApplication.instance.firebaseAnalytics.logEvent(event, bundle)
    }


    @Suppress("UNCHECKED_CAST")
    fun sendText(s: String) {
        // No request and no analytics event when the API or token is missing.
        if (remoteApi == null) return
        val token = clientToken ?: return
        val headersBase = mapOf(
            "X-Api-Key" to "YOUR_API_KEY",
            "X-Client-Token" to token,
            "X-Amzn-Request-Id" to UUID.randomUUID().toString(),
            "Content-Type" to "application/json; charset=utf-8"
        )

        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        mainScope.launch(block = TextRequest(headersBase, s, null, 3) as suspend CoroutineScope.() -> Unit)

        val bundle = Bundle()
        val event = "zz_send_text".substring(0, min(40, "zz_send_text".length))
        RemoteApplication.instance.firebaseAnalytics.logEvent(event, bundle)
    }

    @Suppress("UNCHECKED_CAST")
    fun launchApp(s: String, s1: String, re: (Any?, Any?) -> Any?) {
        // Unlike the key and text paths, this does not check clientToken before launching.
        if (remoteApi == null) return
        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        mainScope.launch(block = LaunchAppRequest(s1, re, s, null) as suspend CoroutineScope.() -> Unit)
    }
}
