package solmenia.app.tvremote.model

/** An app on an LG webOS TV, from the TV's app list; icon is the URL of its picture when the TV gave one. */
class LGApp(val id: String, val title: String, val icon: String?, var isFavorite: Boolean = false)
