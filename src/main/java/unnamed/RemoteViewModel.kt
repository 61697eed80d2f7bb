package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the remote screen: which brand panel shows, the Roku input the input key selected last
 * (index into inputKeys), and loadingState, raised when a TV has just connected.
 */
class RemoteViewModel : ViewModel() {
    @JvmField val toolsRemoteVisible = MutableLiveData(false)
    @JvmField val fireTvRemoteVisible = MutableLiveData(false)
    @JvmField val guideRemoteVisible = MutableLiveData(false)
    @JvmField val ccRemoteVisible = MutableLiveData(false)
    @JvmField val rokuRemoteVisible = MutableLiveData(true)
    @JvmField val helpRemoteVisible = MutableLiveData(false)
    @JvmField val threeDRemoteVisible = MutableLiveData(false)
    @JvmField val channelKeysVisible = MutableLiveData(true)
    @JvmField val topPanelEnabled = MutableLiveData(true)
    @JvmField val buttonsEnabled = MutableLiveData(true)
    @JvmField val loadingState = MutableLiveData<Boolean>()

    @JvmField var index = 0
    @JvmField val inputKeys = listOf(InputKey.INPUT_TUNER, InputKey.INPUT_HDMI1, InputKey.INPUT_HDMI2, InputKey.INPUT_HDMI3, InputKey.INPUT_HDMI4, InputKey.INPUT_AV1)

    /** Shows the panel of the connected TV's brand, the Roku panel when none is connected. */
    fun refreshTasks() {
        val shown = when {
            ConnectionManager.isRoku() -> rokuRemoteVisible
            ConnectionManager.isFireTv() -> fireTvRemoteVisible
            ConnectionManager.isSamsungTv() -> toolsRemoteVisible
            ConnectionManager.isLgTv() -> threeDRemoteVisible
            ConnectionManager.sonyTv -> helpRemoteVisible
            ConnectionManager.vizioTv -> ccRemoteVisible
            ConnectionManager.androidTv -> guideRemoteVisible
            else -> rokuRemoteVisible
        }
        for (panel in listOf(toolsRemoteVisible, fireTvRemoteVisible, guideRemoteVisible, ccRemoteVisible, rokuRemoteVisible, helpRemoteVisible, threeDRemoteVisible)) {
            panel.value = panel === shown
        }
    }
}
