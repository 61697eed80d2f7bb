package unnamed

import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject
import java.net.URI

/**
 * The websocket to a Samsung TV's remote control channel (wss://<ip>:8002/api/v2/channels/samsung.remote.control).
 * The TV accepts the app with ms.channel.connect, carrying the token to send next time; from then on
 * SamsungLinks.connection sends on this socket, and the TV's apps are asked for.
 */
class SamsungSocket(uri: URI) : WebSocketClient(uri) {
    override fun onOpen(handshake: ServerHandshake) {
    }

    override fun onMessage(message: String) {
        val json = JSONObject(message)
        val data = json.optJSONObject("data")
        when (json.optString("event")) {
            "ms.channel.connect" -> {
                val token = data?.optString("token").orEmpty()
                if (token.isNotEmpty()) SamsungManager.saveToken(getURI().host, token)
                SamsungLinks.connection = SamsungConnection(this)
                SamsungManager.requestApps()
            }
            "ed.installedApp.get" -> if (data != null) SamsungManager.onApps(data.getJSONArray("data"))
            "ed.apps.icon" -> if (data != null) SamsungManager.onIcon(data.optString("imageBase64"))
        }
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        if (SamsungLinks.connection?.socket === this) SamsungLinks.connection = null
    }

    override fun onError(ex: Exception) {
        ex.printStackTrace()
    }
}
