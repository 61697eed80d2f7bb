/*
 * RecyclerView adapter over a list of Channel. Each row inflates item_channel, shows the title and
 * loads the logo with Glide. A tap on a row passes that channel's fileUrl and title to onClick.
 * updateList swaps in a new list and redraws every row.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import solmenia.app.tvremote.R
import solmenia.app.tvremote.model.Channel

/** The channels of a playlist with their logos and names; a tap hands (fileUrl, title) to onClick. */
class ChannelsAdapter(private val context: Context, private val onClick: (String?, String?) -> Unit) :
    RecyclerView.Adapter<ChannelsAdapter.Holder>() {
    private var channels = ArrayList<Channel>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! throws when the holder is created if item_channel lacks either id.
        val logo: ImageView = view.findViewById(R.id.channel_logo)!!
        val name: TextView = view.findViewById(R.id.channel_name)!!
    }

    fun updateList(list: ArrayList<Channel>) {
        // Keeps the caller's list object itself, not a copy, so later changes to that list appear
        // only after another notify call.
        channels = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false))

    override fun getItemCount() = channels.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val channel = channels[position]
        holder.name.text = channel.title
        // Glide loads asynchronously and ties the request to the ImageView, so a recycled row's
        // earlier load is replaced rather than landing on the wrong channel.
        Glide.with(context).load(channel.logo).into(holder.logo)
        // The listener captures this row's channel, and each rebind replaces it, so a recycled row
        // never reports its old channel.
        holder.itemView.setOnClickListener { onClick(channel.fileUrl, channel.title) }
    }
}
