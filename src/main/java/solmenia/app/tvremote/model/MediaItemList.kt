package solmenia.app.tvremote.model

/**
 * A page of the Photos Library API's media items; nextPageToken is absent on the last page. A
 * baseUrl gives the image with a size (=w..-h..) or whole (=d) appended.
 */
class MediaItemList(val mediaItems: List<MediaItem>?, val nextPageToken: String?) {
    class MediaItem(val id: String, val baseUrl: String, val mimeType: String, val filename: String?)

    val photos: List<ImageItem>
        get() = mediaItems.orEmpty().map { ImageItem(it.id, it.filename, it.baseUrl + "=w300-h300", listOf(it.baseUrl + "=d")) }
}
