package unnamed

/** A file or folder of the user's Google Drive, as listed by the Drive API. */
class DriveItem(val id: String, val name: String, val mimeType: String, val size: Long) {
    val isFolder: Boolean
        get() = mimeType == "application/vnd.google-apps.folder"
}
