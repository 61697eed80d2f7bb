package unnamed

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import solmenia.app.tvremote.model.RokuChannel

/** The connected Roku: ECP over HTTP (client) and the ECP-2 websocket (session). */
object RokuManager {
    /** The screen-mirroring channel the casting screens need on the TV. */
    const val MIRROR_CHANNEL_ID = "734963"

    @JvmField var client: RokuClient? = null
    @JvmField var session: RokuSession? = null

    /** The active app the TV reported over the websocket; empty until the websocket authenticated. */
    @JvmStatic
    val active: List<RokuChannel>
        get() = session?.activeApps ?: emptyList()

    /** Sends key as a press, or a down or up of a held key, over HTTP; callback gets the outcome. */
    @JvmStatic
    fun send(inputKey: InputKey, keyAction: KeyActionType, callback: (Result<Boolean>) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch { SuspendTaskRunner(keyAction, inputKey.label, callback, 14).invoke(this) }
    }

    /**
     * Tells callback on the main thread whether the screen-mirroring channel is installed: over the
     * websocket by asking for its icon, else from the HTTP app list.
     */
    @JvmStatic
    fun queryMirrorChannel(callback: (Boolean) -> Unit) {
        val onMain: (Boolean) -> Unit = { installed -> Handler(Looper.getMainLooper()).post { callback(installed) } }
        val session = session
        if (session != null && session.connected && session.socket != null) {
            session.iconCallback = onMain
            session.request("query-icon", MIRROR_CHANNEL_ID)
            return
        }
        val client = client ?: return onMain(false)
        CoroutineScope(Dispatchers.Main).launch {
            val channels = runCatching { RokuSession.parseChannels(client.service.queryTVChannels()) }
            ActionHandler(callback, 17).invoke(channels)
        }
    }

    /** Asks the TV to install the screen-mirroring channel; callback is told whether it is installed. */
    @JvmStatic
    fun install(callback: (Boolean) -> Unit) {
        val session = session
        if (session != null && session.connected && session.socket != null) {
            session.installCallback = callback
            session.request("install", MIRROR_CHANNEL_ID)
            return
        }
        val client = client ?: return callback(false)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                client.service.installApp(MIRROR_CHANNEL_ID)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            queryMirrorChannel(callback)
        }
    }

    /** Asks the TV over the websocket which app is in the foreground (answer: RokuSocketListener). */
    @JvmStatic
    fun requestQueryActiveApp() {
        session?.socket?.send("{\n    \"request\": \"query-active-app\",\n    \"request-id\": \"101\",\n    \"param-key\": \"\"\n}")
    }
}
