/*
 * Shows one page of the music screen as a plain list of album or artist names, chosen by the
 * boolean "artists" argument, which is false when absent. onCreateView builds the RecyclerView in
 * code and observes the view model's groups. It only then calls load, and each posted list gets a
 * fresh adapter. A tap navigates to songsFragment with the row's id.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import solmenia.app.tvremote.R

/** A page of the music screen listing the albums, or the artists (argument "artists"); a tap opens their songs. */
class AudioFragment : Fragment() {
    private val viewModel: AudioViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val artists = arguments?.getBoolean("artists") ?: false
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(context)
        // Tied to the view's lifecycle, and a new adapter replaces the old one on every post
        // rather than updating it.
        viewModel.groups.observe(viewLifecycleOwner) { groups ->
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = groups.size

                // The root of simple_list_item_1 is a TextView, which is why binding casts
                // itemView.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = groups[position].second
                    holder.itemView.setOnClickListener {
                        // The id is the pair's first value, keyed as artist_id or album_id by the
                        // same flag that chose the query.
                        findNavController().navigate(R.id.songsFragment, bundleOf((if (artists) "artist_id" else "album_id") to groups[position].first))
                    }
                }
            }
        }
        // Runs on every onCreateView, so a recreated view queries MediaStore again.
        viewModel.load(artists)
        return list
    }
}
