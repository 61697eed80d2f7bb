package unnamed

import android.content.Context
import com.connectsdk.device.ConnectableDevice
import io.realm.Realm
import solmenia.app.tvremote.model.IPTVPlaylist
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity
import solmenia.app.tvremote.ui.fragment.iptv.IPTVFragment

/**
 * Two-argument callback whose kind picks the handling. Kinds 0 (Vizio pairing) and 1 (Sony
 * session) get (success, error) and finish the connection to second on first, a
 * ListDeviceActivity, the way a device connection result does. Kind 2 gets the add-playlist
 * dialog's (name, url): the playlist is saved, listed last on first, an IPTVFragment, and downloaded.
 */
class PinCallback(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(success: Any?, error: Any?) {
        if (kind == 2) {
            val fragment = first as IPTVFragment
            val playlist = IPTVPlaylist()
            playlist.title = success as String?
            playlist.url = error as String?
            playlist.created = System.currentTimeMillis()
            Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealm(playlist) } }
            fragment.viewModel.playlists.add(playlist)
            fragment.iptvAdapter.notifyItemInserted(fragment.viewModel.playlists.size - 1)
            fragment.viewModel.downloadChannelPlaylist(playlist, second as Context)
            return
        }
        ConnectResultHandler(first as ListDeviceActivity, second as ConnectableDevice, null).invoke(success as Boolean, error as Throwable?)
    }
}
