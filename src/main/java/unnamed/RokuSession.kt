package unnamed

import android.util.Xml
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import solmenia.app.tvremote.model.RokuChannel
import java.io.StringReader
import java.util.concurrent.atomic.AtomicInteger

/**
 * The ECP-2 websocket to a Roku (ws://<ip>:8060/ecp-session). RokuSocketListener (kind 0) keeps
 * its fields: socket once open, connected once the TV accepted the challenge answer, the channels
 * and the active app the TV reported.
 */
class RokuSession {
    @JvmField var requests = ArrayList<Any>()
    @JvmField var responses = ArrayList<Any>()
    @JvmField var httpClient: OkHttpClient? = null
    @JvmField var connected = false
    @JvmField var socket: WebSocket? = null
    @JvmField var channels = ArrayList<RokuChannel>()
    @JvmField var activeApps = ArrayList<RokuChannel>()
    /** Told whether the TV sent the icon of the screen-mirroring channel, i.e. whether it is installed. */
    @JvmField var iconCallback: ((Boolean) -> Unit)? = null
    /** Told whether the TV installed the channel it was asked to install. */
    @JvmField var installCallback: ((Boolean) -> Unit)? = null
    private val requestId = AtomicInteger(200)

    /** Presses key (an ECP key name, "Lit_<char>" for a letter) over the websocket. */
    fun send(key: String) {
        socket?.send(JSONObject().put("request", "key-press").put("request-id", requestId.incrementAndGet().toString())
            .put("param-key", key).toString())
    }

    /** Sends request about channelId; the TV's answer carries channelId as response-id. */
    fun request(request: String, channelId: String) {
        socket?.send(JSONObject().put("request", request).put("request-id", channelId).put("param-channel-id", channelId).toString())
    }

    fun notifyChannelsChanged() {
        EventBus.getDefault().post(AppsChangedEvent())
    }

    companion object {
        /** Reads the apps of an ECP app list (<apps> or <active-app>): <app id="12">Netflix</app>. */
        @JvmStatic
        fun parseChannels(xml: String): ArrayList<RokuChannel> {
            val channels = ArrayList<RokuChannel>()
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "app") {
                    val id = parser.getAttributeValue(null, "id") ?: ""
                    channels.add(RokuChannel(id, parser.nextText()))
                }
            }
            return channels
        }
    }
}
