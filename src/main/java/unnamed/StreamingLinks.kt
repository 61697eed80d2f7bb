package unnamed

import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.TextInputControl

/**
 * The LG webOS TV: the app ids the remote's shortcut keys launch, the mouse pad's two-finger
 * scroll and typing, through the connected device's ConnectSDK capabilities.
 */
object StreamingLinks {
    const val netflix = "netflix"
    const val youtube = "youtube.leanback.v4"
    const val appleTv = "com.apple.appletv"

    /** Whether the last scroll reached the TV's pointer. */
    @JvmField var active = false

    @JvmStatic
    fun scroll(dx: Float, dy: Float) {
        val mouse = ConnectionManager.device?.getCapability(MouseControl::class.java)
        active = mouse != null
        mouse?.scroll(dx.toDouble(), dy.toDouble())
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
