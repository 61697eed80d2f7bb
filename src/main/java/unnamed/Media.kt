package unnamed

/** A photo or video from MediaStore: its file, name and MIME type. */
data class Media(val id: Long, val path: String, val name: String, val mimeType: String)
