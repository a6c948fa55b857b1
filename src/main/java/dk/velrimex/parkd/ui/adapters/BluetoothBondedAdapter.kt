/*
 * Adapts a list of Bonded items to RecyclerView rows, inflating R.layout.bonded per row and
 * showing each item's name. Row clicks report the row's adapter position through onItemClick,
 * which callers can pass to getBonded.
 */
package dk.velrimex.parkd.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.velrimex.parkd.R
import dk.velrimex.parkd.model.Bonded

import java.util.ArrayList

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bonded.*

/**
 * A [RecyclerView.Adapter] for showing a list of bluetooth connections.
 */
class BluetoothBondedAdapter(bonded: ArrayList<Bonded>) :
    RecyclerView.Adapter<BluetoothBondedAdapter.ViewHolder>() {

    /**
     * Extended [RecyclerView.ViewHolder], also implementing [LayoutContainer] for synthetic view access.
     */
    inner class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(bonded: Bonded) {
            nameText.text = bonded.name
        }

        init {
            // Set once per holder; adapterPosition is read at click time, so it matches the row's
            // current position, and clicks do nothing while onItemClick is null.
            itemView.setOnClickListener { onItemClick?.invoke(adapterPosition) }
        }

    }

    companion object {
        private const val TAG = "BluetoothBondedAdapter"
    }

    var onItemClick: ((index: Int) -> Unit)? = null
    // Holds the constructor's list itself, not a copy, so getItemCount and getBonded see its
    // contents at call time.
    private var mBonded: ArrayList<Bonded> = bonded

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.bonded, parent, false)
            .let {
                ViewHolder(it)
            }

    override fun getItemCount() = mBonded.size

    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        holder.bind(mBonded[index])
    }

    fun getBonded(index: Int) = mBonded[index]

}
