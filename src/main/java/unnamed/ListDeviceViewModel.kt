package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the device list: nothing found yet, and whether finds now come later than expected. */
class ListDeviceViewModel : ViewModel() {
    val noDeviceFound = MutableLiveData<Boolean>()
    val foundTooSlow = MutableLiveData(false)
}
