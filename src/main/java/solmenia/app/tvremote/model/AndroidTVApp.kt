package solmenia.app.tvremote.model

/**
 * An Android TV app the remote opens by its link. The known apps ship as a JSON list in a raw
 * resource; icon names a bundled mipmap.
 */
data class AndroidTVApp(
    val name: String,
    val link: String,
    val icon: String,
    var isFavorite: Boolean = false
)
