/*
 * Adapter that shows an IntArray of denomination amounts as selectable tiles, with the value 0
 * (SELECTED_OTHER) drawn as the "Other" label. It tracks a single selectedPosition. Taps and
 * setSelectedItem both go through deselectItem, which rebinds the old and new positions so that at
 * most one tile shows as selected. A tap updates the selection before it is passed to the single
 * registered OnItemClickListener. The disabled flag applies to every tile.
 */
package my.com.dorrevia.transportation.common.ui.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.databinding.TransportationItemDenominationBinding

class TransportationDenomViewAdapter(

    /**
     * All variables to manage denom view
     * */
    private val i18n: TransportationDenomViewI18n,
    private val data: IntArray,
    private var selectedPosition: Int = SELECTED_NONE,
    private val isDisabled: Boolean = false

) : RecyclerView.Adapter<TransportationDenomViewAdapter.ViewHolder>() {

    // region properties

    private var listener: OnItemClickListener? = null

    /**
     * Returns the amount at the selected position, or -1 when nothing is selected. For example,
     * with data [10, 20, 0] and position 1 selected, it returns 20.
     */
    val selectedItem: Int
        get() =
            if (selectedPosition == SELECTED_NONE) selectedPosition else getItem(selectedPosition)

    // endregion

    // region private methods

    private fun deselectItem(position: Int) {
        // Reselecting the current tile returns early and triggers no rebinds.
        if (selectedPosition == position) {
            return
        }

        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(selectedPosition)
        // The previous position is rebound as well, so the old tile drops its selected state.
        notifyItemChanged(previousPosition)
    }

    // endregion

    // region public methods
    /**
     * Function to get item
     * @param position Specific item position to get item (int)
     */
    fun getItem(position: Int): Int {
        return data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setSelectedItem(amount: Int) {
        // Matching is by value. With data [10, 20, 50, 0], typing 30 finds nothing and falls back
        // to the 0 tile at index 3. If there is no 0 either, index stays -1 and every tile is
        // deselected.
        var index = data.indexOf(amount)
        if (index == -1) {
            index = data.indexOf(SELECTED_OTHER)
        }
        deselectItem(index)
    }

    // endregion

    // region override methods

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        val itemView = holder.binding.selectionDeno
        if (item == SELECTED_OTHER) {
            itemView.setItemStyle(Gravity.NO_GRAVITY, false)
            itemView.setText(i18n.denominationLabelOther)
        } else {
            itemView.setItemStyle(Gravity.NO_GRAVITY, true)
            // Amounts of 1000 or more go through formatDisplayInteger; smaller ones are shown as
            // plain digits.
            if (item >= 1000) itemView.setText(TngMoneyUtils.formatDisplayInteger(item.toString()))
            else itemView.setText(item.toString())
        }

        itemView.setItemPadding { view ->
            view.setPadding(0, ITEM_PADDING_10DP, 0, ITEM_PADDING_10DP)
        }

        itemView.setTextSize(16f)

        // disable the view
        itemView.isEnabled = !isDisabled

        // Each bind sets the selected state, so calls to notifyItemChanged refresh the highlight.
        itemView.isSelected = selectedPosition == position

        // The position is captured at bind time. Selection is updated before the listener runs, so
        // the listener sees the new state.
        itemView.setOnClickListener { view ->
            deselectItem(position)
            listener?.onItemClick(view, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            TransportationItemDenominationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(view)
    }

    // endregion

    // region inner class

    inner class ViewHolder(val binding: TransportationItemDenominationBinding) :
        RecyclerView.ViewHolder(binding.root)

    // endregion

    // region companion object
    companion object {
        const val SELECTED_NONE = -1
        const val SELECTED_OTHER = 0
    }
    // endregion
}
