package unnamed

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import solmenia.app.tvremote.R
import solmenia.app.tvremote.model.IPTVPlaylist

/** The saved playlists the IPTV screen shows, oldest first. */
class IPTVViewModel : ViewModel() {
    var playlists = ArrayList<IPTVPlaylist>()
    private val downloads = CompositeDisposable()

    /** Downloads item's playlist again and tells whether it could be read. */
    fun downloadChannelPlaylist(item: IPTVPlaylist, context: Context) {
        downloads.add(IPTVChannelsViewModel.download(item.url ?: "").observeOn(AndroidSchedulers.mainThread()).subscribe({
            Toast.makeText(context, context.getString(R.string.playlist_updated, item.title), Toast.LENGTH_SHORT).show()
        }, {
            Toast.makeText(context, R.string.playlist_download_failed, Toast.LENGTH_LONG).show()
        }))
    }

    override fun onCleared() {
        downloads.clear()
    }
}
