package unnamed

import android.util.Base64

/** Sends the keyboard screen's text, less the Enter that submits it, to a Samsung TV as one string (its protocol carries it in base64). */
object TextService {
    @JvmStatic
    fun sendText(text: String) {
        SamsungLinks.sendMessage(
            "ms.remote.control",
            hashMapOf("Cmd" to Base64.encodeToString(text.removeSuffix("\n").toByteArray(), Base64.NO_WRAP), "DataOfCmd" to "base64", "TypeOfRemote" to "SendInputString")
        )
    }
}
