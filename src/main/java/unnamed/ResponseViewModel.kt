package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import retrofit2.Response

/**
 * A view model handed retrofit responses (ActionHandler kind 5); the last one is kept in response.
 */
open class ResponseViewModel : ViewModel() {
    @JvmField val response = MutableLiveData<Response<*>>()
}
