package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the remote screen: which brand panel shows, the Roku input the input key selected last
 * (index into inputKeys), and loadingState, raised when a TV has just connected.
 */
class RemoteViewModel : ViewModel() {
    @JvmField val samsungRemoteVisible = MutableLiveData(false)
    @JvmField val fireTvRemoteVisible = MutableLiveData(false)
    @JvmField val androidTvRemoteVisible = MutableLiveData(false)
    @JvmField val vizioRemoteVisible = MutableLiveData(false)
    @JvmField val rokuRemoteVisible = MutableLiveData(true)
    @JvmField val sonyRemoteVisible = MutableLiveData(false)
    @JvmField val lgRemoteVisible = MutableLiveData(false)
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
            ConnectionManager.isSamsungTv() -> samsungRemoteVisible
            ConnectionManager.isLgTv() -> lgRemoteVisible
            ConnectionManager.sonyTv -> sonyRemoteVisible
            ConnectionManager.vizioTv -> vizioRemoteVisible
            ConnectionManager.androidTv -> androidTvRemoteVisible
            else -> rokuRemoteVisible
        }
        for (panel in listOf(samsungRemoteVisible, fireTvRemoteVisible, androidTvRemoteVisible, vizioRemoteVisible, rokuRemoteVisible, sonyRemoteVisible, lgRemoteVisible)) {
            panel.value = panel === shown
        }
    }
}
