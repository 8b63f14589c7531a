/*
 * Lists denomination amounts as selectable items, with at most one selected at a time. A click
 * marks its row selected, redraws the old and new rows, then tells the registered listener the
 * position. getSelectedItem gives the chosen amount or NO_SELECTION. When isDisable is true, every
 * item is bound disabled.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.manage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlador.uikitsdk.view.selection.ItemSelection

import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.transportation.R

class RfidFuelManageDenominationAdapter(
    private val data: IntArray,
    private val isDisable: Boolean = false,
    private var selectedPosition: Int = NO_SELECTION
) : RecyclerView.Adapter<RfidFuelManageDenominationAdapter.ViewHolder>() {
    private var listener: OnItemClickListener? = null

    private fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        // Both rows are redrawn so only the new one shows as selected.
        notifyItemChanged(position)
        notifyItemChanged(previousPosition)
    }

    fun getItem(position: Int) = data[position]

    override fun getItemCount(): Int = data.size

    /**
     * Returns the amount, not the position: data [10, 20, 50] with position 2 selected gives 50.
     */
    fun getSelectedItem(): Int = when (selectedPosition) {
        NO_SELECTION -> selectedPosition
        else -> getItem(selectedPosition)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deno = data[position]

        holder.selectionDeno.apply {
            isEnabled = !isDisable
            isSelected = selectedPosition == position
            setText(deno.toString())
            setOnClickListener {
                // Selection changes before the listener runs, so getSelectedItem already returns
                // the new amount inside onItemClick.
                setSelectedPosition(position)
                listener?.onItemClick(it, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.transportation_item_rfid_fuel_manage_denomination, parent, false)

        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectionDeno: ItemSelection = itemView.findViewById(R.id.selection_deno)
    }

    companion object {
        const val NO_SELECTION = -1
    }
}
