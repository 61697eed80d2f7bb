package solmenia.app.tvremote.model

/**
 * A page of YouTube Data API search results (type video); nextPageToken is absent on the last page.
 */
class VideoList(val nextPageToken: String?, val items: List<Result>?) {
    class Result(val id: Id?, val snippet: Snippet?)

    class Id(val videoId: String?)

    class Snippet(val title: String?, val thumbnails: Map<String, Thumbnail>?)

    class Thumbnail(val url: String?)

    val videos: List<ImageItem>
        get() = items.orEmpty().map {
            ImageItem(it.id?.videoId, it.snippet?.title, it.snippet?.thumbnails?.get("medium")?.url)
        }
}
