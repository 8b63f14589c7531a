/*
 * Shows a fixed array of reload amounts as selectable items and keeps at most one selected
 * position. It reports taps to an optional click listener. The value 0 is an "other" entry
 * labelled through i18n. All selection changes go through deselectItem, which rebinds both the old
 * row and the new row.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.databinding.TransportationItemDenominationBinding

/**
 * selectedPosition is an index into data, not an amount; it starts at SELECTED_NONE unless one is
 * given.
 */
internal class CardReloadHomeDenominationAdapter(
    private val i18n: CardReloadHomeI18n,
    private val data: IntArray,
    private var selectedPosition: Int = SELECTED_NONE
) : RecyclerView.Adapter<CardReloadHomeDenominationAdapter.ViewHolder>() {

    private var listener: OnItemClickListener? = null

    fun getItem(position: Int): Int {
        return data[position]
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Maps an amount to its position and falls back to the "other" entry. For example, with data
     * [10, 20, 50, 0], 20 selects index 1, while 35 is not found and selects index 3. If data has
     * no 0, indexOf gives -1 and the selection clears.
     */
    fun setSelectedItem(amount: Int) {
        val position = data.indexOf(amount)
        deselectItem(if (position == -1) data.indexOf(SELECTED_OTHER) else position)
    }

    /**
     * Moves the selection to position despite its name. Returning early keeps a repeated tap from
     * rebinding anything. Both rows are notified so the new one shows as selected and the old one
     * shows as unselected.
     */
    private fun deselectItem(position: Int) {
        if (selectedPosition == position) return
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(previous)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]

        val selectionDeno = holder.binding.selectionDeno
        if (item == SELECTED_OTHER) {
            selectionDeno.setItemStyle(0, false)
            selectionDeno.setText(i18n.getDenominationLabelOther())
        } else {
            selectionDeno.setItemStyle(0, true)
            // Amounts of 1000 and above go through TngMoneyUtils formatting; smaller ones are
            // shown as plain digits.
            if (item >= 1000) {
                selectionDeno.setText(TngMoneyUtils.formatDisplayInteger(item.toString()))
            } else {
                selectionDeno.setText(item.toString())
            }
        }
        selectionDeno.setTextSize(16f)
        // The selected state is reset on every bind, so recycled holders never keep a stale
        // highlight.
        selectionDeno.isSelected = (selectedPosition == position)
        // The selection is updated before the listener runs, so the listener sees the new
        // selectedPosition. The captured position is the one this row was bound with.
        selectionDeno.setOnClickListener {
            deselectItem(position)
            listener?.onItemClick(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TransportationItemDenominationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: TransportationItemDenominationBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * SELECTED_NONE is a position value, while SELECTED_OTHER is an amount stored inside data.
     */
    companion object {
        const val SELECTED_NONE = -1
        const val SELECTED_OTHER = 0
    }
}
