package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.net.URLConnection

/**
 * The slideshow: the photos, the one on the TV (currentIndex) and the timer that ends each
 * photo's turn (finish). running is true while the slideshow runs.
 */
class SlidePhotoViewModel : ViewModel() {
    private val handler = Handler(Looper.getMainLooper())
    var _mediaList = ArrayList<String>()
    var position = 0
    @JvmField var currentIndex = -1
    val running = MutableLiveData<Boolean>()
    val finish = MutableLiveData<Boolean>()

    fun animateIn() {
        running.value = true
        showNext()
    }

    fun hasNext() = currentIndex < _mediaList.size - 1

    /** Ends the current photo's turn after SLIDE_MILLIS. */
    fun showNext() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ finish.value = true }, SLIDE_MILLIS)
    }

    /** Shows photo index on the TV unless it is already there. */
    fun show(index: Int) {
        if (index == currentIndex || index !in _mediaList.indices) return
        currentIndex = index
        val path = _mediaList[index]
        MediaServer.cast(path, URLConnection.guessContentTypeFromName(path) ?: "image/jpeg", path.substringAfterLast('/'))
    }

    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
        running.value = false
    }

    companion object {
        const val SLIDE_MILLIS = 5000L
    }
}
