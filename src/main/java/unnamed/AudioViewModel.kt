/*
 * Reads the phone's albums or artists from MediaStore on the IO dispatcher and posts them to
 * groups as (id, name) pairs, sorted by name.
 */
package unnamed

import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import solmenia.app.tvremote.application.RemoteApplication

/** The phone's albums or artists from MediaStore: id and name of each. */
class AudioViewModel : ViewModel() {
    val groups = MutableLiveData<List<Pair<Long, String>>>()

    fun load(artists: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val uri = if (artists) MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI else MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
            val name = if (artists) MediaStore.Audio.Artists.ARTIST else MediaStore.Audio.Albums.ALBUM
            val list = ArrayList<Pair<Long, String>>()
            // Before the storage permission is granted there is nothing to list.
            runCatching {
                // The projection order matters: column 0 is the id and column 1 the name, read
                // below by index.
                RemoteApplication.instance.contentResolver.query(uri, arrayOf(MediaStore.Audio.AudioColumns._ID, name), null, null, name)?.use {
                    // A missing name becomes an empty string, so every row still gets a pair.
                    while (it.moveToNext()) list.add(it.getLong(0) to (it.getString(1) ?: ""))
                }
            }
            // postValue is used because this runs off the main thread, and it posts even when the
            // query failed.
            groups.postValue(list)
        }
    }
}
