/*
 * Fills history rows for money packets the user either created or received, choosing the title,
 * sign and amount color from isCreate. Created rows show a fixed random or equal title and a minus
 * sign. Received rows show the sender name set into a translated template and a plus sign. The
 * three translated strings are resolved on first use and kept for the adapter's life.
 * LazyThreadSafetyMode.NONE skips locking, which holds only while every access comes from one
 * thread.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.module.LoadMoreModule

import kotlin.LazyThreadSafetyMode

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo

class MoneyPacketHistoryAdapter :
    BaseMoneyPacketHistoryAdapter<MoneyPacketParticipantInfo, BaseMoneyPacketHistoryAdapter.ViewHolder>(
        R.layout.fund_item_money_packet_history
    ), LoadMoreModule {

    private val randomTitle by lazy(LazyThreadSafetyMode.NONE) {
        translate(
            "money_packet.history.random_packet",
            R.string.fund_money_packet_random_packet_title
        )
    }

    private val equalTitle by lazy(LazyThreadSafetyMode.NONE) {
        translate(
            "money_packet.history.equal_packet",
            R.string.fund_money_packet_equal_packet_title
        )
    }

    private val creatorFrom by lazy(LazyThreadSafetyMode.NONE) {
        translate(
            "money_packet.history.creator_name",
            R.string.fund_money_packet_from_with_creator_name
        )
    }

    override fun getDate(item: MoneyPacketParticipantInfo): String {
        return item.createTime.toValidString()
    }

    override fun getTitle(item: MoneyPacketParticipantInfo): String {
        return if (item.isCreate) {
            if (item.isRandom()) randomTitle else equalTitle
        } else {
            // The sender name goes into the builder, which builds the final text from the
            // creatorFrom template.
            TNGLangPlaceHolderBuilder(item.senderName).build(creatorFrom)
        }
    }

    override fun getAmount(item: MoneyPacketParticipantInfo): String {
        // A null amount gives an empty string rather than a sign with no number.
        val amount = item.amount ?: return ""
        return amount.run {
            val prefix = if (item.isCreate) "-" else "+"
            // Inside run, currency and this.amount belong to the amount object, not the item: a
            // created packet with currency RM and amount 10.00 shows -RM10.00.
            prefix + currency + this.amount
        }
    }

    override fun convert(holder: ViewHolder, item: MoneyPacketParticipantInfo) {
        // super fills the three texts first. The color is set on every bind because recycled
        // holders keep the color of their last item.
        super.convert(holder, item)
        val colorRes = if (item.isCreate) {
            my.com.dorrevia.common.R.color.tngd_282828
        } else {
            my.com.dorrevia.common.R.color.tngd_0064FF
        }
        holder.amountView.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
