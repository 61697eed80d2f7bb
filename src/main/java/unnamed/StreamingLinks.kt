package unnamed

import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.TextInputControl

/**
 * The connected LG webOS TV's controls beyond keys, through ConnectSDK: the ids of the streaming
 * apps the remote's shortcut keys open, the mouse pad's scroll and typing in the TV's text field.
 */
object StreamingLinks {
    @JvmField val netflix = "netflix"
    @JvmField val youtube = "youtube.leanback.v4"
    @JvmField val appleTv = "com.apple.appletv"

    @JvmStatic
    fun scroll(dx: Float, dy: Float) {
        ConnectionManager.device?.getCapability(MouseControl::class.java)?.scroll(dx.toDouble(), dy.toDouble())
    }

    private fun textInput() = ConnectionManager.device?.getCapability(TextInputControl::class.java)

    @JvmStatic
    fun sendCharacter(text: String) {
        textInput()?.sendText(text)
    }

    @JvmStatic
    fun sendBackspace() {
        textInput()?.sendDelete()
    }

    @JvmStatic
    fun submit() {
        textInput()?.sendEnter()
    }
}
