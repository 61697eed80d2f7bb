package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The TV the music screen casts to, or null while none is connected. */
class AudioViewPagerViewModel : ViewModel() {
    val deviceName = MutableLiveData<String?>()

    fun init() {
        deviceName.value = ConnectionManager.device?.friendlyName
    }
}
