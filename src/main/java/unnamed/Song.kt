package unnamed

/** A song from MediaStore. */
data class Song(val id: Long, val path: String, val title: String, val artist: String, val mimeType: String)
