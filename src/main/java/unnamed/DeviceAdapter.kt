/*
 * The adapter shows the devices list in place; DeviceListUpdater changes that same list and sends
 * the matching notify calls itself. Each bind reads the device at its position, fills the two text
 * views and sets a new click listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import solmenia.app.tvremote.R

/** Rows of discovered TVs (name, then address and services); a tap hands the row position to onSelect. */
class DeviceAdapter(@JvmField val devices: ArrayList<ConnectableDevice>, val onSelect: (Int) -> Any?) :
    RecyclerView.Adapter<DeviceAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! fails as soon as a row is created from a layout without these ids.
         */
        val name = view.findViewById<TextView>(R.id.device_name)!!
        val detail = view.findViewById<TextView>(R.id.device_detail)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        // Falls back to the IP address when the device reports no friendly name.
        holder.name.text = device.friendlyName ?: device.ipAddress
        // listOfNotNull drops a missing part, so one part shows without the separator, and none
        // leaves the text empty.
        holder.detail.text = listOfNotNull(device.ipAddress, device.connectedServiceNames).joinToString(" · ")
        // The position is read at click time, not captured at bind time, because rows shift after
        // removals and insertions without being rebound.
        holder.itemView.setOnClickListener { onSelect(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = devices.size
}
