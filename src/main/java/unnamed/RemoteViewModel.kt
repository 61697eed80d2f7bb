package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Remote screen state; loadingState is raised when a TV has just connected. */
class RemoteViewModel : ViewModel() {
    @JvmField val loadingState = MutableLiveData<Boolean>()
}
