/*
 * Shows each photo path as a full-page image. turns keeps a quarter-turn count per position;
 * onBindViewHolder applies it as rotation, and rotate advances it and rebinds that page.
 */
package unnamed

import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** One page a photo, turned by the quarter turns rotate() added to it. */
class SlidePhotoAdapter(private val list: ArrayList<String>) : RecyclerView.Adapter<SlidePhotoAdapter.Holder>() {
    private val turns = IntArray(list.size)

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    })

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // inSampleSize 2 decodes at half width and half height, and the file is decoded again on
        // every bind.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(list[position], BitmapFactory.Options().apply { inSampleSize = 2 }))
        holder.image.rotation = turns[position] * 90f
    }

    fun rotate(position: Int) {
        // Wraps after four presses, e.g. 3 becomes 0, so rotation stays at 0, 90, 180 or 270
        // degrees.
        turns[position] = (turns[position] + 1) % 4
        notifyItemChanged(position)
    }
}
