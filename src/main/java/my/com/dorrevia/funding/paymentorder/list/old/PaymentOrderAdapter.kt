/*
 * Flattens a list of groups into one RecyclerView list: each visible group takes a position of its
 * own, followed by its visible rows, while hidden groups and hidden rows take none. getItemCount
 * sizes the list, and getInternalPosition turns an adapter position back into a group index and a
 * raw row index. getItemViewType, onCreateViewHolder and onBindViewHolder then use the row's type
 * to pick the layout and the binder. Taps are forwarded to the listener given through setListener.
 * itemRows and the visible flags are read on every call, so the adapter must be notified after
 * they change before the list reflects it.
 */
package my.com.dorrevia.funding.paymentorder.list.old

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.R

class PaymentOrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: PaymentOrderListener? = null
    /**
     * Groups in display order; each group object is itself a row, shown at the position before its
     * items.
     */
    var itemRows: List<IItemGroup> = ArrayList()

    private fun bindCommonRow(commonRow: ItemRowCommon, vh: CommonRowVh) {
        vh.setLeftIconGravity(1)
        vh.setLeftIcon(commonRow.leftIcon)
        vh.setTitle(commonRow.title)
        vh.setDescription(commonRow.description)
        vh.setDescriptionImage(commonRow.descriptionImage)
        vh.setRightIconGravity(1)
        vh.setRightIcon(commonRow.rightIcon)
        vh.setBackgroundResource(commonRow.backgroundColorResource)
        vh.setEnabled(commonRow.enabled)

        // Listeners are set or cleared on every bind because holders are recycled; a listener left
        // over from an earlier bind would report taps against a previous row.
        if (commonRow.rowClickable) {
            vh.itemView.setOnClickListener {
                listener?.onRowClick(commonRow)
            }
        } else {
            vh.itemView.setOnClickListener(null)
        }

        // isClickable is set explicitly, since setOnClickListener(null) does not turn clickability
        // back off.
        vh.leftIcon.isClickable = commonRow.leftIconClickable
        if (commonRow.leftIconClickable) {
            vh.leftIcon.setOnClickListener {
                listener?.onRowLeftIconClick(commonRow)
            }
        } else {
            vh.leftIcon.setOnClickListener(null)
        }

        vh.rightContainer.isClickable = commonRow.rightIconClickable
        if (commonRow.rightIconClickable) {
            vh.rightContainer.setOnClickListener {
                listener?.onRowRightIconClick(commonRow)
            }
        } else {
            vh.rightContainer.setOnClickListener(null)
        }
    }

    private fun bindFooterRow(commonRow: ItemRowFooter, vh: FooterRowVh) {
        vh.setDescription(commonRow.description)
        vh.setBackgroundResource(commonRow.backgroundColorResource)
        vh.setEnabled(commonRow.enabled)

        if (commonRow.rowClickable) {
            vh.itemView.setOnClickListener {
                listener?.onRowClick(commonRow)
            }
        } else {
            vh.itemView.setOnClickListener(null)
        }
    }

    private fun bindSpaceRow(spaceRow: ItemRowSpace, vh: SpaceVh) {
        vh.setHeight(spaceRow.height)
        vh.setBackgroundResource(spaceRow.backgroundColorResource)
    }

    private fun createCommonRow1ViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return CommonRowVh.fromLayoutResource(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            R.layout.item_row_text1
        )
    }

    private fun createGroupHeaderRow1ViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return CommonRowVh.fromLayoutResource(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            R.layout.item_row_group_header
        )
    }

    private fun createSpaceViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return SpaceVh(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_row_space, viewGroup, false)
        )
    }

    private fun createTableFooterViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return FooterRowVh(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_row_table_footer, viewGroup, false)
        )
    }

    private fun createTableHeaderViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return CommonRowVh.fromLayoutResource(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            R.layout.item_row_table_header
        )
    }

    /**
     * Walks the visible groups, counting positions until it reaches position. sectionIndex ends as
     * the raw index into itemRows and rowIndex as the raw index into that group's items. Example:
     * one group with rows [visible, hidden, visible] and position 2 gives header 0, first row 1,
     * the hidden row skipped, third row 2, so the result is sectionIndex 0 and rowIndex 2.
     */
    private fun getInternalPosition(position: Int): SectionedPosition {
        val result = SectionedPosition()
        var currentPosition = 0
        var reachPosition = false
        result.sectionIndex = 0
        result.rowIndex = -1
        for (section in itemRows) {
            if (!section.visible) {
                result.sectionIndex++
                result.rowIndex = -1
                continue
            }
            // The group header holds currentPosition itself; a match here leaves rowIndex at -1.
            if (currentPosition == position) {
                break
            } else {
                // Past the header, rowIndex starts at 0 and counts every entry of items, so it
                // ends as the raw index of the match.
                currentPosition++
                result.rowIndex = 0
            }

            val items = section.items
            if (items != null) {
                for (row in items) {
                    if (row != null && row.visible) {
                        if (currentPosition == position) {
                            reachPosition = true
                            break
                        } else
                            currentPosition++
                    }
                    // Also incremented for null and hidden entries, which keeps rowIndex aligned
                    // with items.
                    result.rowIndex++
                }
            }
            if (reachPosition) {
                break
            }
            // No match in this group, so move to the next one with rowIndex back at -1.
            result.sectionIndex++
            result.rowIndex = -1
        }
        return result
    }

    /**
     * A rowIndex of -1 selects the group object itself; otherwise the raw row index is read from
     * its items.
     */
    private fun getItem(position: Int): IItemRow? {
        val pos = getInternalPosition(position)
        return if (pos.rowIndex == -1)
            itemRows[pos.sectionIndex]
        else
            itemRows[pos.sectionIndex].items?.get(pos.rowIndex)
    }

    /**
     * Counts a visible group as 1 plus its visible direct rows, so a group with two visible rows
     * and one hidden row gives 3. A null row throws here.
     */
    private fun getItemCount(item: IItemRow): Int {
        return if (!item.visible)
            0
        else if (item !is IItemGroup)
            1
        else {
            var rtn = 1
            val items = item.items
            if (items != null) {
                for (iRow in items) {
                    if (iRow!!.visible) rtn++
                }
            }
            rtn
        }
    }


    override fun getItemCount(): Int {
        var count = 0
        for (section in itemRows) {
            count += getItemCount(section)
        }
        return count
    }

    /**
     * Falls back to 100 when getItem returns null.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item?.type ?: 100
    }

    /**
     * Same order as adapter positions, so index i here is adapter position i, which the divider
     * decoration relies on. Null rows are skipped here, where getItemCount throws on them.
     */
    fun getVisibleRow(): MutableList<IItemRow> {
        val data: MutableList<IItemRow> = ArrayList()
        for (group in itemRows) {
            if (group.visible) {
                data.add(group)
                group.items?.let { rowList ->
                    for (row in rowList) {
                        if (row != null && row.visible)
                            data.add(row)
                    }
                }
            }
        }
        return data
    }

    /**
     * Both the row and the holder are cast according to type, so a row's type must match the
     * holder onCreateViewHolder built for it: 200, 101 and 401 use CommonRowVh, 300 uses SpaceVh
     * and 402 uses FooterRowVh.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            when (item.type) {
                200 -> bindCommonRow(item as ItemRowCommon, holder as CommonRowVh)
                101 -> bindCommonRow(item as ItemRowCommon, holder as CommonRowVh)
                300 -> bindSpaceRow(item as ItemRowSpace, holder as SpaceVh)
                401 -> bindCommonRow(item as ItemRowCommon, holder as CommonRowVh)
                402 -> bindFooterRow(item as ItemRowFooter, holder as FooterRowVh)
                else -> {
                    LogUtils.i("No matched item type")
                    bindCommonRow(item as ItemRowCommon, holder as CommonRowVh)
                }
            }
        }
    }

    /**
     * Unknown types get the table header layout, which is a CommonRowVh and so matches
     * onBindViewHolder's fallback to bindCommonRow.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (itemViewType) {
            200 -> createCommonRow1ViewHolder(viewGroup)
            101 -> createGroupHeaderRow1ViewHolder(viewGroup)
            300 -> createSpaceViewHolder(viewGroup)
            401 -> createTableHeaderViewHolder(viewGroup)
            402 -> createTableFooterViewHolder(viewGroup)
            else -> createTableHeaderViewHolder(viewGroup)
        }
    }

    fun setListener(listener: PaymentOrderListener?) {
        this.listener = listener
    }

}
