/*
 * Binds each receiver record to one row of a ranked claim list. The rank comes from the row's
 * position, the claim time is reformatted for display, and the claimed amount is formatted by the
 * injected i18n helper. The adapter keeps no state of its own beyond that helper.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailI18n
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailResult

class MmpDetailRankAdapter(val i18n: MmpDetailI18n) :
    BaseQuickAdapter<MmpDetailResult.MmpReceiver, BaseViewHolder>(R.layout.fund_item_ranked_money_packet_history) {
    override fun convert(holder: BaseViewHolder, item: MmpDetailResult.MmpReceiver) {
        holder.setVisible(R.id.tv_rank_num, true)
        // The rank skips header rows. For example, with one header the first receiver sits at
        // adapter position 1, which shows as 1 + 1 - 1 = 1.
        holder.setText(R.id.tv_rank_num, (holder.adapterPosition + 1 - headerLayoutCount).toString())
        val nameTv = holder.getView<TextView>(R.id.tv_name)
        val dateTv = holder.getView<TextView>(R.id.tv_date)
        val amountTv = holder.getView<TextView>(R.id.tv_amount)
        // The claim time is parsed as an ISO-8601 timestamp with a colon-separated zone offset and
        // rendered as day/month/year with seconds.
        val dateStr = TimeUtils.format(
            item.claimedTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "dd/MM/yyyy HH:mm:ss"
        )
        dateTv.text = dateStr
        nameTv.text = item.receiverName
        // A missing claimed amount passes a null cent value to the i18n formatter.
        amountTv.text = i18n.getMmpDetailAmount(item.receiverClaimedAmount?.cent)
    }
}
