/*
 * Binds each MyRankState into one row of the ranked money-packet history list. BaseQuickAdapter
 * inflates fund_item_ranked_money_packet_history and calls convert for every row it binds. The
 * name, date and amount are copied as text, and the rank number is shown only for random packets.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.MoneyPacketLeaderBoardViewModel

class MyRankingMoneyPacketAdapter :
        BaseQuickAdapter<MoneyPacketLeaderBoardViewModel.MyRankState, BaseViewHolder>(R.layout.fund_item_ranked_money_packet_history) {

    override fun convert(holder: BaseViewHolder, item: MoneyPacketLeaderBoardViewModel.MyRankState) {
        val binding = holder

        val tvName: TextView = binding.getView<FontTextView>(R.id.tv_name)
        val tvAmount: TextView = binding.getView<FontTextView>(R.id.tv_amount)
        val tvDate: TextView = binding.getView<FontTextView>(R.id.tv_date)
        val tvRank: FontTextView = binding.getView(R.id.tv_rank_num)


        tvName.text = item.name
        tvDate.text = item.date
        tvAmount.text = item.amount
        // Rank 0 or below, or any non-random item, hides the rank view. Rows are recycled, so the
        // else branch must set GONE again. Without it, a reused row that last showed "3" would
        // keep showing that rank for an equal-split item.
        if (item.isRandom && item.rank > 0) {
            tvRank.text = item.rank.toString()
            tvRank.visibility = View.VISIBLE
        } else {
            tvRank.visibility = View.GONE
        }
    }
}
