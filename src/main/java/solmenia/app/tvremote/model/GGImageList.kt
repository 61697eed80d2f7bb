package solmenia.app.tvremote.model

import com.google.gson.annotations.SerializedName

/**
 * A page of Google Custom Search image results. The API leaves out "items" when nothing was found.
 */
class GGImageList(@SerializedName("items") val results: List<Result>? = null) {
    class Result(val title: String?, val link: String?, val image: Image?)

    class Image(val contextLink: String?, val thumbnailLink: String?)

    /** The found images grouped by the page they were found on, in the order the results give. */
    val items: List<ImageItem>
        get() = results.orEmpty().groupBy { it.image?.contextLink ?: it.link }.map { (page, found) ->
            ImageItem(page, found[0].title, found[0].image?.thumbnailLink, found.mapNotNull { it.link })
        }
}
