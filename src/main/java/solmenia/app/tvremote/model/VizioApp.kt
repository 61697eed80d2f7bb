package solmenia.app.tvremote.model

/**
 * An app on a Vizio TV. icon names a bundled mipmap; nameSpace, appId and message are what the TV's
 * app/launch call takes.
 */
class VizioApp(
    val appId: String,
    val name: String,
    val icon: String,
    val nameSpace: Int,
    val message: String? = null,
    var isFavorite: Boolean = false
)
