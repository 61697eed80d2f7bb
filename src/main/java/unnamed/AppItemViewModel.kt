package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * What one app row shows: its title, an icon (a bundled picture, a picture from the TV as a URL or
 * base64, or a placeholder colour) and the favourite star.
 */
class AppItemViewModel {
    @JvmField val title = MutableLiveData<String>()
    @JvmField val iconRes = MutableLiveData<Int?>()
    @JvmField val hasIcon = MutableLiveData<Boolean>()
    @JvmField val fallbackIcon = MutableLiveData<Int>()
    @JvmField val favoriteIcon = MutableLiveData<Int>()
    @JvmField val iconUrl = MutableLiveData<String?>()
    @JvmField val imageBase64 = MutableLiveData<String>()
}
