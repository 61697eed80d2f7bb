/*
 * Lists songs in the platform's two-line item layout. Replacing items redraws the whole list, and
 * each bound row passes its Song to the onItem callback given at construction.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The song list: title and artist of each; a tap hands the song to onItem. */
class SongAdapter(private val onItem: (Any) -> Unit) : RecyclerView.Adapter<SongAdapter.Holder>() {
    var items: List<Song> = emptyList()
        set(value) {
            field = value
            // A full refresh, since the old and new lists are not compared.
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)!!
        val artist: TextView = view.findViewById(android.R.id.text2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val song = items[position]
        holder.title.text = song.title
        holder.artist.text = song.artist
        // Set again on every bind so a recycled row reports the song it now shows, not the one it
        // showed before.
        holder.itemView.setOnClickListener { onItem(song) }
    }
}
