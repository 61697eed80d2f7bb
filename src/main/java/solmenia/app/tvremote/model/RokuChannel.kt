package solmenia.app.tvremote.model

/** A channel (app) installed on a Roku; imageBase64 holds its icon once the TV sent it. */
class RokuChannel(val id: String, val name: String, var imageBase64: String? = null, var isFavorite: Boolean = false)
