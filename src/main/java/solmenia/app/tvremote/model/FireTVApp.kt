package solmenia.app.tvremote.model

/**
 * An app on the Fire TV; packageName is the id the TV opens it by, icon the URL of its picture.
 */
data class FireTVApp(
    val packageName: String,
    val name: String,
    val icon: String?,
    val isInstalled: Boolean,
    var isFavorite: Boolean
)
