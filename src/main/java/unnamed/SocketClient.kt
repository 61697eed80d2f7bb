package unnamed

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.transports.WebSocket
import org.json.JSONObject
import java.net.URI

/**
 * The socket.io connection to the web-mirror pairing relay, at the address the setting
 * tvremote.relay.address names; with none set there is no connection.
 */
class SocketClient {
    private var socket: Socket? = null

    @Synchronized
    private fun socket(): Socket? {
        val address = System.getProperty("tvremote.relay.address", "")
        if (socket == null && address.isNotEmpty()) {
            socket = IO.socket(URI.create(address), IO.Options().apply { transports = arrayOf(WebSocket.NAME) })
        }
        return socket
    }

    val connected: Boolean
        get() = socket?.connected() == true

    fun connect() {
        socket()?.connect()
    }

    fun emit(event: String, data: JSONObject) {
        socket()?.emit(event, data)
    }
}

/** Holds the pairing relay's connection. */
class SocketHolder private constructor() {
    @JvmField val socket = SocketClient()

    companion object {
        @JvmStatic val instance by lazy { SocketHolder() }
    }
}
