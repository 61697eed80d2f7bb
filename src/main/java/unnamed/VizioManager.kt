package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import solmenia.app.tvremote.R
import solmenia.app.tvremote.api.vizio.response.ItemPairing
import solmenia.app.tvremote.model.VizioApp
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity

/**
 * The Vizio TV in use: its client and auth token, the app shortcut keys, and sending keys, text and
 * app launches. Nothing is sent without a client and a token. Tokens are kept per TV address.
 */
object VizioManager {
    @JvmField var client: VizioClient? = null
    @JvmField var authToken: String? = null

    /** Keys and characters go out one after another, in the order they were typed. */
    private val sender = Dispatchers.IO.limitedParallelism(1)
    private val sending = Mutex()

    @JvmField val NETFLIX = VizioApp("1", "Netflix", "netflix", 3)
    @JvmField val YOUTUBE = VizioApp("1", "YouTube", "youtube", 5)
    @JvmField val APPLETV = VizioApp("55", "Apple TV", "appletv", 3)

    fun saveToken(ip: String, token: String) {
        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences(21)
        val prefs = AppPreferences.instance!!
        val tokens = prefs.vizioTokens().toMutableMap()
        tokens[ip] = token
        prefs.putString(JSONObject(tokens).toString(), "vizio_auth_token")
    }

    /** Sends one key: keys holds its code set and code. */
    @JvmStatic
    fun sendKeys(keys: List<Int>) {
        val client = client ?: return
        val token = authToken ?: return
        CoroutineScope(sender).launch {
            try {
                sending.withLock { SuspendTaskRunner(token, ArrayList(keys), client, 18).invoke(this) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Sends a key of code set 0 (characters). */
    @JvmStatic
    fun sendKey(code: Int) = sendKeys(listOf(0, code))

    /** Types text on the TV, character by character. */
    @JvmStatic
    fun sendCharacter(text: String) {
        CoroutineScope(sender).launch { VizioPinSender(text).invoke(this) }
    }

    fun launchApp(app: VizioApp) {
        val client = client ?: return
        val token = authToken ?: return
        val value = JSONObject().put("MESSAGE", app.message ?: JSONObject.NULL).put("NAME_SPACE", app.nameSpace).put("APP_ID", app.appId)
        val json = JSONObject().put("VALUE", value).toString()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                client.service.launchApp(mapOf("Content-Type" to "application/json", "AUTH" to token), json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Asks for the PIN the TV shows: submitting it pairs, cancelling ends the pairing. */
    fun pair(activity: ListDeviceActivity, pairing: ItemPairing, ip: String, callback: (Boolean, Throwable?) -> Unit) {
        Dialogs.pin(
            activity, activity.getString(R.string.pair_vizio_title), activity.getString(R.string.pair_vizio_description),
            activity.getString(R.string.pair_vizio_hint), activity.getString(R.string.pair_vizio_submit),
            { pin -> CoroutineScope(Dispatchers.Main).launch { PairingTask(pairing, pin, ip, callback, activity).invoke(this) } },
            { CoroutineScope(Dispatchers.Main).launch { cancelPairing(pairing, callback) } })
    }
}
