/*
 * Keeps the tiles in items and, while footerVisible is true, one loading row after them.
 * getItemCount and getItemViewType both derive from items.size, so the loading row always sits at
 * position items.size. ItemsManager either replaces the list or appends to it. onClick receives
 * the adapter position of the tapped tile.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import solmenia.app.tvremote.R
import solmenia.app.tvremote.model.ImageItem

/**
 * Tiles with a picture and a title for Google Photos (mode 0), online images (mode 1) and YouTube
 * videos (mode 2). While footerVisible, a loading row follows the items; new items take it away.
 */
class ImageOnlineAdapter(private val onClick: (Int) -> Unit, private val mode: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers can reassign or change items directly, but such writes send no notification, so the
     * caller has to refresh the view itself.
     */
    @JvmField var items: MutableList<ImageItem> = ArrayList()
    @JvmField var footerVisible = false
    @JvmField val itemsManager = ItemsManager()
    private var actionBar = false

    inner class ItemsManager {
        fun setItems(list: List<ImageItem>, notify: Boolean) {
            items = ArrayList(list)
            footerVisible = false
            if (notify) notifyDataSetChanged()
        }

        /** Appends the items not shown yet and hands them to onAdded. */
        fun addItems(list: List<ImageItem>, notify: Boolean, onAdded: (List<ImageItem>) -> Unit) {
            if (footerVisible) {
                footerVisible = false
                // The loading row's removal is announced while its index still equals items.size.
                // For example, with 10 items this removes position 10, and 5 new items are then
                // inserted at 10 to 14.
                if (notify) notifyItemRemoved(items.size)
            }
            // Items already present are dropped by ImageItem equality, and each check scans the
            // whole list. Duplicates inside list itself are kept.
            val added = list.filter { it !in items }
            items.addAll(added)
            // The start index items.size - added.size is the size before appending; if nothing was
            // new, the range is empty.
            if (notify) notifyItemRangeInserted(items.size - added.size, added.size)
            onAdded(added)
        }
    }

    fun addList(list: List<ImageItem>) = itemsManager.addItems(list, true) {}

    /**
     * Replaces the items without notifying, so the caller must refresh the view.
     */
    fun submitList(list: List<ImageItem>) = itemsManager.setItems(list, false)

    fun getItem(position: Int): ImageItem? = items.getOrNull(position)

    fun setActionBar(actionBar: Boolean) {
        this.actionBar = actionBar
    }

    /**
     * Returns true when the argument matches the stored flag.
     */
    fun isActionBar(actionBar: Boolean) = this.actionBar == actionBar

    override fun getItemCount() = items.size + if (footerVisible) 1 else 0

    override fun getItemViewType(position: Int) = if (position < items.size) TYPE_ITEM else TYPE_LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_LOADING) {
            // The loading row is a bare ProgressBar. It has no image or title, which is why
            // onBindViewHolder stops early for it.
            return object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_online, parent, false)
        // The listener is attached once per holder, and reads the position when tapped.
        return object : RecyclerView.ViewHolder(view) {}.also { holder ->
            view.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem is null only at the loading row's position, so that row is never bound.
        val item = getItem(position) ?: return
        val image = holder.itemView.findViewById<ImageView>(R.id.image)!!
        val title = holder.itemView.findViewById<TextView>(R.id.title)!!
        // Mode 0 hides the title; every other mode shows it.
        title.visibility = if (mode == 0) View.GONE else View.VISIBLE
        title.text = item.title
        Glide.with(image).load(item.thumbnail).into(image)
    }

    companion object {
        const val TYPE_ITEM = 0
        /** The loading row, as wide as the grid. */
        const val TYPE_LOADING = 1
    }
}
