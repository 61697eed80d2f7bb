package solmenia.app.tvremote.model

/**
 * One tile of ImageOnlineAdapter: a found image page, a YouTube video (id = video id) or a Google
 * Photos item. detailImage lists the image URLs the tile stands for.
 */
data class ImageItem(
    val id: String?,
    val title: String?,
    val thumbnail: String?,
    val detailImage: List<String>? = null
)
