package dk.velrimex.parkd.ui.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.velrimex.parkd.R
import dk.velrimex.parkd.extensions.convertTime
import dk.velrimex.parkd.model.Position
import dk.velrimex.parkd.utilities.Log
import dk.velrimex.parkd.utilities.TRIGGER_TYPE_BLUETOOTH

import java.util.ArrayList

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.position.*

/**
 * A [RecyclerView.Adapter] for showing a list of parking [Position]s.
 */
class PositionListAdapter :
    RecyclerView.Adapter<PositionListAdapter.ViewHolder>() {

    /**
     * Extended [RecyclerView.ViewHolder], also implementing [LayoutContainer] for synthetic view access.
     */
    inner class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(position: Position) {
            addressText.text = position.address
            timeText.text = convertTime(position.time)
            // A Bluetooth trigger shows the Bluetooth icon, anything else the parking icon
            if (position.triggerType == TRIGGER_TYPE_BLUETOOTH) {
                parkMode.setImageResource(R.drawable.ic_bluetooth_connected_black_24dp)
            } else {
                parkMode.setImageResource(R.drawable.ic_local_parking_black)
            }
        }

        init {
            // Click on item listener function, invoked with chosen item position
            itemView.setOnClickListener { onItemClick?.invoke(adapterPosition) }
            /**
             * Long Press on item listener function. Invoked with chosen position
             * Returns the result of onItemLongClick
             */
            itemView.setOnLongClickListener { onItemLongClick!!.invoke(adapterPosition) }
        }

    }

    companion object {
        private const val TAG = "PositionListAdapter"
    }

    // Click on item listener function, invoked with chosen item position
    var onItemClick: ((index: Int) -> Unit)? = null
    // Long Click on item listener function, invoked with chosen item position
    var onItemLongClick: ((index: Int) -> Boolean)? = null
    private var mPositions: ArrayList<Position> = ArrayList()

    // Factory method, generates a ViewHolder from inflated layout view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.position, parent, false)
            .let {
                ViewHolder(it)
            }

    // Returns length of the dataSet
    override fun getItemCount() = mPositions.size

    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        // The typeface is set on every bind because holders are recycled. A holder reused from row
        // 0 would otherwise keep the bold face on another row.
        holder.addressText.typeface =
            if (index == 0) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
        holder.bind(mPositions[index])
    }

    // Set a new entity of List<Position>
    fun setPositions(positions: ArrayList<Position>, notify: Boolean = false) {
        Log.d(TAG, "setPositions notify: $notify")
        // The list is held by reference, not copied. When notify is false, the caller must refresh
        // the view itself.
        mPositions = positions
        if (notify) {
            notifyDataSetChanged()
        }
    }

    // Add a new position into the list and change the view
    fun addPosition(position: Position) {
        // Inserting at index 0 puts the newest position first, which is the row shown in bold.
        mPositions.add(0, position)
        notifyItemInserted(0)
        // Every row shifts down by one, so all rows are rebound, which also removes the bold face
        // from the previous first row. Example: 3 rows plus one insert gives itemCount 4, so rows
        // 0 to 3 are rebound.
        notifyItemRangeChanged(0, itemCount)
    }

    // Remove entry on position from both list and view
    fun removePosition(index: Int) {
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, itemCount)
        mPositions.removeAt(index)
    }

    // Returns a Position at the specified position.
    fun getPosition(index: Int) = mPositions[index]

}
