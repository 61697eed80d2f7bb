package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether a TV is connected (the hub shows disconnect and control, else quick connect). */
class CastsViewModel : ViewModel() {
    val connected = MutableLiveData<Boolean>()
    var isReturnFromControl = false

    fun updateKeyState() {
        connected.value = ConnectionManager.isConnected()
    }
}
