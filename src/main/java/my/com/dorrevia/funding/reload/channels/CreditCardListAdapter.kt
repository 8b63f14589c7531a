/*
 * Renders a reload channel list with three row kinds: headers, saved cards and an add-card row.
 * init maps each itemType to a layout, and convert sends each item to a binder that casts it to
 * the matching class. Card selection lives in the ReloadChannelRowItem objects themselves. A tap
 * on an enabled card calls the listener, marks that row selected and rebinds the list, while taps
 * on disabled cards go to onItemDisableClick. Every callback goes through the optional listener,
 * so with none set, taps do nothing.
 */
package my.com.dorrevia.funding.reload.channels

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.model.getCardIconRes
import my.com.dorrevia.funding.model.getMaskCardNum
import my.com.dorrevia.funding.model.FundChannels

class CreditCardListAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    var listener: CreditCardListener? = null

    /**
     * Picks one of two common colour resources by the disabled flag and resolves it to a colour
     * int against the adapter's context.
     */
    private fun getCreditCardTextColor(isDisable: Boolean): Int {
        val colorRes = if (isDisable) {
            my.com.dorrevia.common.R.color.tngd_B4B4B4
        } else {
            my.com.dorrevia.common.R.color.tngd_000000
        }
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Sets isSelected true only on the row item whose index in data equals position, and false on
     * every other row item; headers are skipped. For example, position 3 leaves only data[3]
     * selected. The index is compared with an adapter position, so the two must line up.
     */
    private fun setSelect(position: Int) {
        data.forEachIndexed { index, any ->
            if (any is ReloadChannelRowItem) {
                any.isSelected = index == position
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindCreditCardRow(helper: BaseViewHolder, item: ReloadChannelRowItem) {
        val channelsBean = item.data
        val isCardDisable: Boolean = channelsBean.disable

        helper.setImageResource(R.id.iv_bank, channelsBean.getCardIconRes())
        helper.setText(R.id.tv_bankcard, channelsBean.getMaskCardNum(channelsBean.description))
        val textColor = getCreditCardTextColor(isCardDisable)
        helper.setTextColor(R.id.tv_bankcard, textColor)
        // setGone hides the disable icon when the card is enabled, so the icon shows only for
        // disabled cards.
        helper.setGone(R.id.iv_bankcard_disable, !isCardDisable)
        val ivSelected = helper.getView<ImageView>(R.id.iv_selected)
        val clCardItemView = helper.getView<ConstraintLayout>(R.id.cl_card_item_view)

        // The position comes from bindingAdapterPosition at tap time, not at bind time. For
        // enabled cards, the listener runs before the selection changes. notifyDataSetChanged then
        // rebinds every row, so the previous row's selected icon and background are reset too.
        ViewUtils.onThrottleClick(helper.itemView, {
            if (isCardDisable) {
                // isExpired is true only when disableCode equals this fixed code; any other code
                // gives false.
                listener?.onItemDisableClick(
                    channelsBean,
                    channelsBean.disableCode == "AE13112168000964"
                )
            } else {
                listener?.onItemClick(channelsBean, helper.bindingAdapterPosition)
                setSelect(helper.bindingAdapterPosition); notifyDataSetChanged()
            }
        })
        // Disabled cards never show the selection icon, though their isSelected flag still picks
        // the background.
        ivSelected.visibility = if (isCardDisable) View.GONE else View.VISIBLE
        ivSelected.setImageResource(if (item.isSelected) R.drawable.icon_wrapper_selected else R.drawable.icon_wrapper_unselected)
        clCardItemView.setBackgroundResource(if (item.isSelected) R.drawable.bg_item_card_selected else R.drawable.bg_item_card_unselecte)

        // The disable icon triggers the same disabled-tap callback as the row, so tapping either
        // one reports the same way.
        ViewUtils.onThrottleClick(helper.getView<View>(R.id.iv_bankcard_disable), {
            listener?.onItemDisableClick(
                channelsBean,
                channelsBean.disableCode == "AE13112168000964"
            )
        })
    }

    private fun bindHeaderRow(helper: BaseViewHolder, item: ReloadChannelHeader) {
        LogUtils.i("ReloadChannelRowItem.TYPE_HEADER item.text = ${item.text}")
        val tvHeader = helper.getView<TextView>(R.id.tv_header)
        tvHeader.text = item.text
        // Only the top padding is replaced, in pixels; left, right and bottom keep the layout's
        // values, and the default of 0 removes any top padding.
        val topPadding = item.topPadding
        tvHeader.setPadding(
            tvHeader.paddingLeft,
            topPadding,
            tvHeader.paddingRight,
            tvHeader.paddingBottom
        )

    }

    private fun bindAddCreditCardRow(helper: BaseViewHolder, item: ReloadChannelRowItem) {
        helper.setText(
            R.id.tv_bankcard,
            translate("card_list.add_card.section_title", R.string.fund_tab_add_new_card),
        )
        ViewUtils.onThrottleClick(helper.itemView, {
            listener?.onAddCardClick(item.data)
        })
    }


    interface CreditCardListener {
        /**
         * 列表不可用点击事件
         *
         * @param channelsBean item数据
         * @param isExpired true为卡时间过期
         */
        fun onItemDisableClick(channelsBean: FundChannels, isExpired: Boolean)

        /**
         * item/可用点击事件
         *
         * @param channelsBean item数据
         * @param position     item当前position
         */
        fun onItemClick(channelsBean: FundChannels, position: Int)

        /**
         * 添加银行卡点击事件
         *
         * @param channelsBean item数据
         */
        fun onAddCardClick(channelsBean: FundChannels)
    }

    init {
        addItemType(ReloadChannelRowItem.TYPE_HEADER, R.layout.fund_reload_creditcard_header)
        addItemType(ReloadChannelRowItem.TYPE_NORMAL, R.layout.fund_creditcard_list_normal_item)
        addItemType(ReloadChannelRowItem.TYPE_ADD_CREDIT, R.layout.fund_reload_creditcard_add_itemview)
    }

    /**
     * Items with any other itemType are left unbound. A type constant on the wrong class fails its
     * cast with ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            ReloadChannelRowItem.TYPE_HEADER -> bindHeaderRow(helper, item as ReloadChannelHeader)
            ReloadChannelRowItem.TYPE_ADD_CREDIT -> bindAddCreditCardRow(
                helper,
                item as ReloadChannelRowItem
            )
            ReloadChannelRowItem.TYPE_NORMAL -> bindCreditCardRow(
                helper,
                item as ReloadChannelRowItem
            )

        }
    }
}
