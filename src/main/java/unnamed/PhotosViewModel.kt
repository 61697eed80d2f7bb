package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The TV the photo and video screens cast to, or null while none is connected. */
class PhotosViewModel : ViewModel() {
    val deviceName = MutableLiveData<String?>()

    fun getDeviceStatus() {
        deviceName.value = ConnectionManager.device?.friendlyName
    }
}
