package unnamed

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import solmenia.app.tvremote.api.YouTubeService
import solmenia.app.tvremote.model.ImageItem

/**
 * YouTube search: videos holds the videos of the query so far, a page appended at a time. The
 * address and key come from the system properties tvremote.youtube.url and tvremote.youtube.key
 * (the key empty unless set).
 */
class YouTubeViewModel : ViewModel() {
    val videos = MutableLiveData<List<ImageItem>>()
    var query: String? = null
    var nextPageToken: String? = null
    private val service = Retrofit.Builder()
        .baseUrl(System.getProperty("tvremote.youtube.url", "https://www.googleapis.com/youtube/v3/"))
        .addConverterFactory(GsonConverterFactory.create()).build().create(YouTubeService::class.java)

    fun search(query: String) {
        this.query = query
        nextPageToken = null
        videos.value = emptyList()
        load()
    }

    /** The next page, while the last one named one. */
    fun loadMore() {
        if (nextPageToken != null) load()
    }

    /** A failed search leaves the list as it is and asks for no more pages. */
    private fun load() {
        val pageToken = nextPageToken
        nextPageToken = null
        viewModelScope.launch {
            val shown = videos.value.orEmpty()
            try {
                val page = service.search(query, pageToken, System.getProperty("tvremote.youtube.key", ""))
                nextPageToken = page.nextPageToken
                videos.value = shown + page.videos
            } catch (e: Exception) {
                Log.w("YouTubeViewModel", "search failed", e)
                videos.value = shown
            }
        }
    }
}
