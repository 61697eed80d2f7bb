/*
 * Queries MediaStore on an IO coroutine for either the image or the video collection and posts the
 * rows as Media items to mediaList. The factory passes the folder and type through to the view
 * model.
 */
package unnamed

import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import solmenia.app.tvremote.application.RemoteApplication

/** The phone's photos (isPhoto) or videos from MediaStore, newest first; folder limits them to one bucket. */
class AllMediaViewModel(private val folder: String, private val isPhoto: Boolean) : ViewModel() {
    val mediaList = MutableLiveData<List<Media>>()

    /**
     * Each call runs a fresh query and posts a whole new list; when the query returns no cursor,
     * an empty list is posted.
     */
    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            val uri = if (isPhoto) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE)
            val list = ArrayList<Media>()
            // An empty folder means no filter, so every item is listed; otherwise only rows whose
            // bucket_id equals folder are kept.
            RemoteApplication.instance.contentResolver.query(uri, projection, if (folder.isEmpty()) null else "bucket_id=?",
                if (folder.isEmpty()) null else arrayOf(folder), MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use {
                // The column indices follow the projection order: 0 id, 1 file path, 2 display
                // name, 3 MIME type.
                while (it.moveToNext()) list.add(Media(it.getLong(0), it.getString(1), it.getString(2), it.getString(3)))
            }
            mediaList.postValue(list)
        }
    }
}

/**
 * Ignores modelClass and always builds an AllMediaViewModel.
 */
class AllMediaViewModelFactory(private val folder: String, private val isPhoto: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = AllMediaViewModel(folder, isPhoto) as T
}
