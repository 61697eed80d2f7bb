package solmenia.app.tvremote.api

import retrofit2.http.GET
import retrofit2.http.Query
import solmenia.app.tvremote.model.GGImageList

/** Google's Custom Search JSON API, image search. start is the 1-based index of the first result. */
interface ImageSearchService {
    @GET("v1")
    suspend fun search(
        @Query("q") query: String?,
        @Query("start") start: Int,
        @Query("key") key: String,
        @Query("cx") engine: String,
        @Query("searchType") searchType: String = "image",
        @Query("num") num: Int = 10
    ): GGImageList
}
