package solmenia.app.tvremote.model

/** One entry of an m3u playlist: its name, logo (tvg-logo) and stream address. */
class Channel(val title: String?, val logo: String?, val fileUrl: String?)

/** The entries of an m3u playlist in file order; the text before the first #EXTINF is the first entry. */
class ChannelPlaylist(val channels: List<Channel>?) {
    companion object {
        private val LOGO = Regex("tvg-logo=\"([^\"]*)\"")

        fun parse(text: String): ChannelPlaylist = ChannelPlaylist(text.split("#EXTINF").map { entry ->
            val lines = entry.lines().map { it.trim() }
            val info = lines.first()
            // The name follows the first comma after the attributes, whose values may hold commas.
            Channel(info.substringAfterLast('"').substringAfter(',', "").trim(), LOGO.find(info)?.groupValues?.get(1),
                lines.drop(1).firstOrNull { it.isNotEmpty() && !it.startsWith("#") })
        })
    }
}
