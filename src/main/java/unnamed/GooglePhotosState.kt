package unnamed

import solmenia.app.tvremote.model.ImageItem

/** What the Google Photos grid shows: a page of photos, added to the grid or replacing it. */
sealed class GooglePhotosState {
    class Loaded(val items: List<ImageItem>, val addMore: Boolean) : GooglePhotosState()
}
