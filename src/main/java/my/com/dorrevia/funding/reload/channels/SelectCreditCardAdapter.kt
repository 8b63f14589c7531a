/*
 * Renders a list of reload funding channels as three row kinds, saved card rows, an add-card row
 * and section headers, chosen by each item's itemType. convert sends each item to a bind method by
 * its itemType and casts it to the row or header class that method needs. Clicks are forwarded to
 * the optional listener along with the row's FundChannels data. Card rows show an icon and a
 * masked card number, and when the channel is disabled they switch to grey text and show an
 * invalid-card label and icon.
 */
package my.com.dorrevia.funding.reload.channels

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.model.getCardIconRes
import my.com.dorrevia.funding.model.getMaskCardNum

class SelectCreditCardAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    var listener: SelectCreditCardListener? = null

    init {
        // Types 0, 1 and 2 must match the itemType values the items report, because convert casts
        // by the same numbers and a mismatched item would fail the cast with ClassCastException.
        addItemType(0, R.layout.fund_reload_creditcard_normal_itemview)
        addItemType(1, R.layout.fund_reload_creditcard_add_itemview)
        addItemType(2, R.layout.fund_reload_creditcard_header)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            0 -> {
                bindCreditCardRow(holder, item as ReloadChannelRowItem)
            }
            1 -> {
                bindAddCreditCardRow(holder, item as ReloadChannelRowItem)
            }
            2 -> {
                bindHeaderRow(holder, item as ReloadChannelHeader)
            }
        }
    }

    private fun bindAddCreditCardRow(holder: BaseViewHolder, item: ReloadChannelRowItem) {
        holder.setText(R.id.tv_bankcard, translate("reload.label.new_card", R.string.fund_new_credit_debit_card))
        // The listener is read when the click happens, not when the row is bound, so setting it
        // later still takes effect; while it is null, clicks do nothing.
        holder.itemView.onThrottleClick { v ->
            listener?.onAddCardClick(item.data)
        }
    }

    private fun bindCreditCardRow(holder: BaseViewHolder, item: ReloadChannelRowItem) {
        val isDisable = item.data.disable
        holder.setImageResource(R.id.iv_bank, item.data.getCardIconRes())
        holder.setText(
            R.id.tv_bankcard,
            item.data.getMaskCardNum(item.data.description)
        )
        holder.setTextColor(R.id.tv_bankcard, getCreditCardTextColor(isDisable))

        holder.setText(R.id.tv_bankcard_disable2, translate("reload.add_bank.invalid_card", R.string.fund_invalid_card))
        holder.setGone(R.id.tv_bankcard_disable2, !isDisable)
        holder.setGone(R.id.iv_bankcard_disable, !isDisable)
        // Row views are recycled, so a disabled row clears its click listener here; otherwise a
        // handler bound earlier for an enabled card could still fire on it.
        if (isDisable) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.onThrottleClick {
                listener?.onItemClick(item.data)
            }
        }
        // This handler is bound on every card row, but the icon is only visible on disabled ones;
        // the second argument is true only when disableCode equals this one fixed code.
        holder.getView<View>(R.id.iv_bankcard_disable).onThrottleClick {
            listener?.onItemDisableClick(item.data, item.data.disableCode == "AE13112168000964")
        }
    }

    private fun bindHeaderRow(holder: BaseViewHolder, item: ReloadChannelHeader) {
        val headerText = holder.getView<TextView>(R.id.tv_header)
        headerText.text = item.text
        // Only the top padding is replaced, using the item's value, so each header can be spaced
        // differently while keeping the layout's other paddings.
        headerText.setPadding(
            headerText.paddingLeft,
            item.topPadding,
            headerText.paddingRight,
            headerText.paddingBottom
        )
    }

    /**
     * Disabled cards get grey text and enabled cards get black text, both resolved against the
     * adapter's context.
     */
    private fun getCreditCardTextColor(isDisable: Boolean): Int {
        if (isDisable) {
            return ContextCompat.getColor(
                context,
                my.com.dorrevia.common.R.color.tngd_B4B4B4
            )
        }
        return ContextCompat.getColor(
            context,
            my.com.dorrevia.common.R.color.tngd_000000
        )
    }


    interface SelectCreditCardListener {
        fun onItemClick(channelsBean: FundChannels)
        fun onAddCardClick(channelsBean: FundChannels)
        fun onItemDisableClick(channelsBean: FundChannels, isExpired: Boolean)
    }
}
