/*
 * Queries audio on the IO dispatcher inside viewModelScope, so the work ends when the view model
 * is cleared, and hands the rows to songs with postValue.
 */
package unnamed

import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import solmenia.app.tvremote.application.RemoteApplication

/** The phone's songs from MediaStore by title, all of them or one album's or one artist's (ids >= 0). */
class SongsViewModel : ViewModel() {
    val songs = MutableLiveData<List<Song>>()

    fun load(albumId: Long, artistId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.MIME_TYPE)
            val selection = when {
                // The album id wins when both are set: album 4 with artist 9 filters by album_id=4
                // only, and with both negative every song is listed.
                albumId >= 0 -> "album_id=?"
                artistId >= 0 -> "artist_id=?"
                else -> null
            }
            val args = selection?.let { arrayOf((if (albumId >= 0) albumId else artistId).toString()) }
            val list = ArrayList<Song>()
            RemoteApplication.instance.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, args, MediaStore.Audio.Media.TITLE)?.use {
                // Columns are read by their place in projection, and a missing artist becomes an
                // empty string.
                while (it.moveToNext()) list.add(Song(it.getLong(0), it.getString(1), it.getString(2), it.getString(3) ?: "", it.getString(4)))
            }
            songs.postValue(list)
        }
    }
}
