package solmenia.app.tvremote.model

/** An app on a Samsung TV; imageBase64 holds its icon once the TV sent it. */
class SsApp(val appId: String, val name: String, var imageBase64: String? = null, var isFavorite: Boolean = false)
