package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import solmenia.app.tvremote.api.ImageSearchService
import solmenia.app.tvremote.model.ImageItem

/**
 * Online image search, page by page. ImageListCallback stores each page: images holds the latest
 * page, or the pages so far when it appends. The search address, key and engine id come from the
 * system properties tvremote.imagesearch.url, .key and .cx (key and engine empty unless set).
 */
class ImageOnlineViewModel : ViewModel() {
    @JvmField val images = MutableLiveData<List<ImageItem>>()
    @JvmField val empty = MutableLiveData<Boolean>()
    @JvmField val loading = MutableLiveData<Boolean>()
    private var keyword: String? = null
    private var numPage = 1
    private val service = Retrofit.Builder()
        .baseUrl(System.getProperty("tvremote.imagesearch.url", "https://www.googleapis.com/customsearch/"))
        .addConverterFactory(GsonConverterFactory.create()).build().create(ImageSearchService::class.java)

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun getKeyword() = keyword

    fun setNumPage(numPage: Int) {
        this.numPage = numPage
    }

    /** Loads the next page of the keyword's results. */
    fun loadNextSearchPage() = loadImages(keyword, false)

    fun loadImages(query: String?, refresh: Boolean) {
        val start = (numPage++ - 1) * PAGE_SIZE + 1
        loading.value = true
        viewModelScope.launch {
            val page = try {
                service.search(query, start, System.getProperty("tvremote.imagesearch.key", ""),
                    System.getProperty("tvremote.imagesearch.cx", ""))
            } catch (e: Exception) {
                ImageListCallback(this@ImageOnlineViewModel, refresh).invoke(e)
                return@launch
            }
            ImageListCallback(refresh, this@ImageOnlineViewModel).invoke(page)
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
