/*
 * Shows media items in a grid, each cell with a thumbnail and a name; a tap passes that item to
 * the onItem callback. Assigning items replaces the whole list and redraws every cell.
 */
package unnamed

import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import solmenia.app.tvremote.R

/** The grid of photos or videos: a thumbnail and the name of each; a tap hands the item to onItem. */
class GalleryAdapter(private val onItem: (Any) -> Unit) : RecyclerView.Adapter<GalleryAdapter.Holder>() {
    var items: List<Media> = emptyList()
        set(value) {
            field = value
            // The whole set is redrawn, because the old and new lists are not compared.
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)!!
        val name: TextView = view.findViewById(R.id.name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_gallery, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // The thumbnail is made on the main thread at each bind. A video gets a MINI_KIND frame. A
        // photo is decoded at one eighth of each side, so a 4000×3000 photo becomes 500×375, a
        // 64th of the pixels. A failed decode gives null, which clears the image.
        holder.image.setImageBitmap(
            if (item.mimeType.startsWith("video")) ThumbnailUtils.createVideoThumbnail(item.path, MediaStore.Images.Thumbnails.MINI_KIND)
            else BitmapFactory.decodeFile(item.path, BitmapFactory.Options().apply { inSampleSize = 8 })
        )
        holder.itemView.setOnClickListener { onItem(item) }
    }
}
