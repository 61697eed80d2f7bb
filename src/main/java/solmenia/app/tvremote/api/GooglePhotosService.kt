/*
 * Declares one suspending Retrofit call that pages through Photos Library media items.
 */
package solmenia.app.tvremote.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import solmenia.app.tvremote.model.MediaItemList

/** The Photos Library API's mediaItems list call. */
interface GooglePhotosService {
    /**
     * A null pageToken is left out of the query, which asks for the first page.
     */
    @GET("v1/mediaItems")
    suspend fun listMediaItems(
        @Header("Authorization") authorization: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageToken") pageToken: String?
    ): MediaItemList
}
