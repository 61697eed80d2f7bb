package solmenia.app.tvremote.model

import io.realm.RealmObject

/** A saved IPTV playlist: its name, the m3u address and when it was added. */
open class IPTVPlaylist : RealmObject() {
    var title: String? = null
    var url: String? = null
    var created: Long = 0
}
