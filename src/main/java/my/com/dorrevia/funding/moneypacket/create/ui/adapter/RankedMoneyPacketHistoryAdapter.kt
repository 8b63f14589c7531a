/*
 * Lists pool entries by receiver, modification time and amount, with an optional rank-number
 * column driven by rankEnable. The column is shown or hidden both when a holder is created and on
 * each bind. A change made through setRankEnable therefore reaches each row on its next bind;
 * setRankEnable does not refresh the list itself.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.adapter

import com.chad.library.adapter.base.module.LoadMoreModule

import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailResult.ActivityPoolInfo

class RankedMoneyPacketHistoryAdapter(private var rankEnable: Boolean = false) :
    BaseMoneyPacketHistoryAdapter<ActivityPoolInfo, BaseMoneyPacketHistoryAdapter.ViewHolder>(
        R.layout.fund_item_ranked_money_packet_history
    ), LoadMoreModule {

    fun setRankEnable(rankEnable: Boolean) {
        this.rankEnable = rankEnable
    }

    override fun getDate(item: ActivityPoolInfo): String {
        return item.gmtModified.toValidString()
    }

    override fun getTitle(item: ActivityPoolInfo): String {
        return item.receiverName.toValidString()
    }

    override fun getAmount(item: ActivityPoolInfo): String {
        // A null amount yields an empty string, and no plus or minus sign is added here.
        return item.amount?.run { currency + amount }.orEmpty()
    }

    override fun onItemViewHolderCreated(viewHolder: ViewHolder, viewType: Int) {
        viewHolder.setGone(R.id.tv_rank_num, !rankEnable)
    }

    override fun convert(holder: ViewHolder, item: ActivityPoolInfo) {
        super.convert(holder, item)
        // With one header view, the first item sits at adapter position 1, giving 1 + 1 - 1 = 1.
        holder.setGone(R.id.tv_rank_num, !rankEnable)
        if (rankEnable) {
            // 1-based rank, not counting header views
            holder.setText(
                R.id.tv_rank_num,
                (holder.adapterPosition + 1 - this.headerLayoutCount).toString()
            )
        }
    }
}
