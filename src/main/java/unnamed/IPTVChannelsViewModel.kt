package unnamed

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import solmenia.app.tvremote.R
import solmenia.app.tvremote.api.IPTVService
import solmenia.app.tvremote.model.ChannelPlaylist

/** The channels of the playlist at one address. */
class IPTVChannelsViewModel : ViewModel() {
    val channelPlaylist = MutableLiveData<ChannelPlaylist>()
    private val downloads = CompositeDisposable()

    /** Downloads and reads the playlist at url; one that cannot be had is told and shows no channels. */
    fun getChannelPlaylist(activity: FragmentActivity, url: String) {
        downloads.add(download(url).observeOn(AndroidSchedulers.mainThread()).subscribe({
            channelPlaylist.value = it
        }, {
            Toast.makeText(activity, R.string.playlist_download_failed, Toast.LENGTH_LONG).show()
            channelPlaylist.value = ChannelPlaylist(null)
        }))
    }

    override fun onCleared() {
        downloads.clear()
    }

    companion object {
        /** The m3u playlist at url, read into channels; an answer other than 2xx is an HttpException. */
        fun download(url: String): Observable<ChannelPlaylist> = IPTVService.instance.downloadFile(url)
            .map { ChannelPlaylist.parse((it.body() ?: throw HttpException(it)).string()) }
    }
}
