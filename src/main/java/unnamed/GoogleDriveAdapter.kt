/*
 * Lists Drive items by name, one row each, using the platform's simple_list_item_1 layout; a tap
 * hands the item to onClick. setItems replaces the list and redraws all rows.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The open folder's files and folders by name; a tap hands the item to onClick. */
class GoogleDriveAdapter(private val onClick: (DriveItem) -> Unit) : RecyclerView.Adapter<GoogleDriveAdapter.Holder>() {
    private var items: List<DriveItem> = emptyList()

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    fun setItems(items: List<DriveItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
