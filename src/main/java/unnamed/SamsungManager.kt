package unnamed

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import solmenia.app.tvremote.model.SsApp

/**
 * The Samsung TV in use: its socket (opened by ListDeviceActivity), its apps, and sending keys and app
 * launches (SamsungLinks). Tokens the TV hands out are kept per TV address.
 */
object SamsungManager {
    var socket: SamsungSocket? = null
    /** The TV's apps, once it sent them. */
    @JvmField var apps = ArrayList<SsApp>()
    /** Apps whose icons were asked for; the TV answers in turn. */
    private val pendingIcons = ArrayDeque<SsApp>()

    fun saveToken(ip: String, token: String) {
        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences(21)
        val prefs = AppPreferences.instance!!
        val tokens = prefs.samsungTokens().toMutableMap()
        tokens[ip] = token
        prefs.putString(JSONObject(tokens).toString(), "samsung_token")
    }

    /** KEY_PRESS clicks the key; KEY_DOWN and KEY_UP press and release it, for held keys. */
    fun sendKey(command: RemoteCommand, action: KeyActionType) {
        val cmd = when (action) {
            KeyActionType.KEY_DOWN -> "Press"
            KeyActionType.KEY_UP -> "Release"
            KeyActionType.KEY_PRESS -> "Click"
        }
        SamsungLinks.sendMessage(
            "ms.remote.control",
            hashMapOf("Cmd" to cmd, "DataOfCmd" to command.keyCode, "Option" to "false", "TypeOfRemote" to "SendRemoteKey")
        )
    }

    fun requestApps() = emit("ed.installedApp.get", null)

    fun launchApp(app: SsApp) = emit("ed.apps.launch", hashMapOf("appId" to app.appId, "action_type" to "DEEP_LINK"))

    /** Reads the TV's app list ([{"appId", "name", "icon"}...]) and asks for each icon. */
    fun onApps(list: JSONArray) {
        val received = ArrayList<SsApp>()
        pendingIcons.clear()
        for (i in 0 until list.length()) {
            val item = list.getJSONObject(i)
            val app = SsApp(item.getString("appId"), item.getString("name"))
            received.add(app)
            val icon = item.optString("icon")
            if (icon.isNotEmpty()) {
                pendingIcons.add(app)
                emit("ed.apps.icon", hashMapOf("iconPath" to icon))
            }
        }
        apps = received
        EventBus.getDefault().post(AppsChangedEvent())
    }

    /** The icon of the first app still waiting for one; the list is shown again when the last one came. */
    fun onIcon(imageBase64: String) {
        val app = pendingIcons.removeFirstOrNull() ?: return
        app.imageBase64 = imageBase64
        if (pendingIcons.isEmpty()) EventBus.getDefault().post(AppsChangedEvent())
    }

    private fun emit(event: String, data: Map<String, String>?) {
        val params = hashMapOf<String, Any>("event" to event, "to" to "host")
        if (data != null) params["data"] = data
        SamsungLinks.sendMessage("ms.channel.emit", params)
    }
}
