/*
 * Swiping a playlist row left or right deletes it. The row's adapter position picks the entry
 * removed from the view model's list. Realm then deletes the stored copy with the same created
 * time, and the adapter is told last.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import io.realm.Realm
import solmenia.app.tvremote.model.IPTVPlaylist
import solmenia.app.tvremote.ui.fragment.iptv.IPTVFragment

/** A playlist swiped away to either side is deleted from the list and from Realm. */
class PlaylistTouchCallback(context: Context, private val fragment: IPTVFragment) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val playlist = fragment.viewModel.playlists.removeAt(position)
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.where(IPTVPlaylist::class.java).equalTo("created", playlist.created).findFirst()?.deleteFromRealm()
            }
        }
        // The adapter is told after the list has shrunk, using the same position, so its item
        // count matches the list.
        fragment.iptvAdapter.notifyItemRemoved(position)
    }
}
