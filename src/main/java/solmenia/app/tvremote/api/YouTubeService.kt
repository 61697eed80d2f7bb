/*
 * Declares one suspending Retrofit call for paged YouTube video search.
 */
package solmenia.app.tvremote.api

import retrofit2.http.GET
import retrofit2.http.Query
import solmenia.app.tvremote.model.VideoList

/** The YouTube Data API v3 search call. */
interface YouTubeService {
    /**
     * With the defaults, a call asks for snippets of at most 10 videos, and a null query or
     * pageToken is omitted from the URL.
     */
    @GET("search")
    suspend fun search(
        @Query("q") query: String?,
        @Query("pageToken") pageToken: String?,
        @Query("key") key: String,
        @Query("part") part: String = "snippet",
        @Query("type") type: String = "video",
        @Query("maxResults") maxResults: Int = 10
    ): VideoList
}
