package dk.velrimex.parkd.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.velrimex.parkd.R
import dk.velrimex.parkd.model.Paired

import java.util.ArrayList

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.paired.*

/**
 * A [RecyclerView.Adapter] for showing a list of Bluetooth connections.
 */
class BluetoothPairedAdapter :
    RecyclerView.Adapter<BluetoothPairedAdapter.ViewHolder>() {

    /**
     * Extended [RecyclerView.ViewHolder], also implementing [LayoutContainer] for synthetic view access.
     */
    inner class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(paired: Paired) {
            btName.text = paired.name
        }

        init {
            // The position is read at click time, so it follows the row's current place; it is
            // RecyclerView.NO_POSITION (-1) while the row is detached.
            itemView.setOnClickListener { onItemClick?.invoke(adapterPosition) }
        }

    }

    companion object {
        private const val TAG = "BluetoothPairedAdapter"
    }

    // onItemClick: Click on item listener function, invoked with chosen items position
    var onItemClick: ((index: Int) -> Unit)? = null
    // Starts empty, so getItemCount() is 0 until setPaired is called.
    private var mPaired: ArrayList<Paired> = ArrayList()

    // Factory method, generates a ViewHolder from inflated layout view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.paired, parent, false)
            .let {
                ViewHolder(it)
            }

    // Returns length of the dataSet
    override fun getItemCount() = mPaired.size

    // Bind holder with position
    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        holder.bind(mPaired[index])
    }

    // Set a new list of paired connections, and notifies the Adapter by calling notifyDataSetChanged()
    fun setPaired(paired: ArrayList<Paired>) {
        // The list is held by reference, not copied, so the caller should not change it afterwards
        // without notifying.
        mPaired = paired
        // A whole new list has no per-row changes to report, so every visible row is rebound.
        notifyDataSetChanged()
    }

    // Returns a Paired at the specified position.
    fun getPaired(index: Int) = mPaired[index]

}
