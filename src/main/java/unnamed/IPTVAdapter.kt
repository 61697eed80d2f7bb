/*
 * Shows each saved playlist as an item_playlist row with its title and address, and passes taps on
 * a row or its refresh button to onClick. The adapter holds the list it was given, not a copy, so
 * after changing that list the owner has to call the notify methods.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import solmenia.app.tvremote.R
import solmenia.app.tvremote.model.IPTVPlaylist

/**
 * The saved playlists with their names and addresses. A tap hands (position, 0, url, false) to
 * onClick, the row's refresh button (position, 1, url, true).
 */
class IPTVAdapter(private val list: ArrayList<IPTVPlaylist>, private val onClick: (Int, Int, String?, Boolean) -> Unit) :
    RecyclerView.Adapter<IPTVAdapter.Holder>() {

    /**
     * The views are looked up once per holder, and the !! makes a layout without these ids fail
     * when the holder is made.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.playlist_title)!!
        val url: TextView = view.findViewById(R.id.playlist_url)!!
        val refresh: View = view.findViewById(R.id.refresh_button)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_playlist, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.title.text = item.title
        holder.url.text = item.url
        // The position is read when the tap happens, so a row that moved after binding reports its
        // current index. The url is the one captured at bind time, and both listeners are set
        // again on every bind because holders are recycled.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition, 0, item.url, false) }
        holder.refresh.setOnClickListener { onClick(holder.bindingAdapterPosition, 1, item.url, true) }
    }
}
