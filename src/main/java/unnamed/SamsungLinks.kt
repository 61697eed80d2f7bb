package unnamed

import org.json.JSONObject

/** Sends messages to the Samsung TV that accepted the app; nothing goes out before it did. */
object SamsungLinks {
    /** Set when the TV accepts the app, cleared when its socket closes. */
    @JvmField var connection: SamsungConnection? = null

    /** Sends {"method": method, "params": params}; params may hold maps. */
    @JvmStatic
    fun sendMessage(method: String, params: Map<*, *>) {
        connection?.send(JSONObject().put("method", method).put("params", JSONObject(params)).toString())
    }
}
