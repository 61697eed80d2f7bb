package unnamed

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/*
 * The owners and view models that ViewModelSupplier's kinds 0, 1 and 21 name. No screen of this
 * app constructs those kinds; the types hold only what the branches read.
 */

/** An activity whose store keeps one HostViewModel (kind 0). */
open class HostActivity : ComponentActivity()

class HostViewModel : ViewModel()

/** A screen showing one item (kind 1); its view model is made from that item. */
open class DetailFragment(val item: Any?) : Fragment()

class DetailViewModel(val item: Any?) : ViewModel()

class DetailViewModelFactory(private val item: Any?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DetailViewModel(item) as T
}

/** A list's loading and pull-to-refresh flags (kind 21 clears both). */
open class LoadingViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
}
