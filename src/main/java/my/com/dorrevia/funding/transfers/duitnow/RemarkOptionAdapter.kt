package my.com.dorrevia.funding.transfers.duitnow

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.funding.transfers.p2p.input.PresetItem
import my.com.dorrevia.uikit_v2.chips.model.Chips

/**
 * The remark presets of the DuitNow amount page as a row of text chips; one chip at a time is
 * selected, and a tap selects it and hands its item to the listener.
 */
class RemarkOptionAdapter(
    private val items: List<PresetItem>,
    private val listener: OnRemarkOptionSelected
) : RecyclerView.Adapter<RemarkOptionAdapter.ViewHolder>() {

    fun interface OnRemarkOptionSelected {
        fun onSelected(item: PresetItem)
    }

    private var selectedIndex = -1

    /**
     * An index outside the list (e.g. -1) leaves no chip selected.
     */
    fun setSelectedItem(index: Int) {
        val previous = selectedIndex
        selectedIndex = index
        if (previous in items.indices) notifyItemChanged(previous)
        if (index in items.indices) notifyItemChanged(index)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ComposeView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.view.setContent {
            Chips.Tab.TextChips(
                text = item.displayValue,
                selected = position == selectedIndex,
                onSelectedChange = {},
                onClick = {
                    setSelectedItem(holder.bindingAdapterPosition)
                    listener.onSelected(item)
                }
            )
        }
    }

    class ViewHolder(val view: ComposeView) : RecyclerView.ViewHolder(view)
}
