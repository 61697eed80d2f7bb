package unnamed

import com.google.gson.JsonPrimitive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import solmenia.app.tvremote.model.SonyApp

/**
 * The Sony TV in use: its client, the client id it registered this app under (kept per TV address),
 * the session cookie it gave, its apps, and the uris the streaming keys launch (the app list
 * replaces them with the TV's own).
 */
object SonyManager {
    var controller: SonyController? = null
    var sessionId = ""
    var cookie = ""
    var apps: List<SonyApp> = emptyList()

    @JvmField var netflixUrl = "com.sony.dtv.com.netflix.ninja.com.netflix.ninja.MainActivity"
    @JvmField var youtubeUrl = "com.sony.dtv.com.google.android.youtube.tv.com.google.android.apps.youtube.tv.activity.ShellActivity"
    @JvmField var primeVideoUrl = "com.sony.dtv.com.amazon.amazonvideo.livingroom.com.amazon.ignition.IgnitionActivity"

    /** Keeps session as the one of the TV at ip; null forgets it. */
    @JvmStatic
    fun update(ip: String, session: String?) {
        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences(21)
        val sessions = AppPreferences.instance!!.sonySessions().toMutableMap()
        if (session != null) {
            sessions[ip] = session
        } else {
            sessions.remove(ip)
        }
        AppPreferences.instance!!.putString(JSONObject(sessions).toString(), "sony_sessions")
    }

    /** Sends key as an IRCC command. */
    fun sendKey(key: RemoteKey) = send {
        val headers = mapOf("Content-Type" to "text/xml; charset=UTF-8", "SOAPACTION" to "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"", "Cookie" to cookie)
        it.service.sendCommand(headers, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"><IRCCCode>" + key.code + "</IRCCCode></u:X_SendIRCC></s:Body></s:Envelope>")
    }

    /** Brings the app at uri to the front (setActiveApp). */
    fun launchApp(uri: String) = send { SonyCommandTask(cookie, "1", JsonPrimitive(uri).toString(), it, null, 0).invoke(this) }

    /** Fills the TV's text field with text (setTextForm). */
    fun sendText(text: String) = send { SonyCommandTask(cookie, "1", JsonPrimitive(text).toString().removeSurrounding("\""), it, null, 1).invoke(this) }

    /** Requests go out one after another, in the order they were made. */
    private val sender = Dispatchers.IO.limitedParallelism(1)
    private val sending = Mutex()

    private fun send(request: suspend CoroutineScope.(SonyController) -> Any?) {
        val controller = controller ?: return
        CoroutineScope(sender).launch {
            try {
                sending.withLock { request(controller) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
