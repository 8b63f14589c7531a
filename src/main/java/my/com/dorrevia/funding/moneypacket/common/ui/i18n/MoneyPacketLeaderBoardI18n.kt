/*
 * Picks leaderboard screen labels by packet type. isRandom is fixed at construction. For random
 * packets, title and totalOpened use the shared leaderboard text. For equal packets, they use the
 * receiver-list and total-opened texts.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class MoneyPacketLeaderBoardI18n(private val isRandom: Boolean) {

    val title
        get() = if (isRandom) {
            MoneyPacketCommonI18n.leaderBoard
        } else {
            translate("money_packet.receive.details.equal.navbar.title", R.string.fund_money_packet_receiver_list)
        }
    /**
     * Appends a colon to whichever text is chosen; for a random packet the result is the
     * leaderboard label followed by ":".
     */
    val totalOpened: CharSequence
        get() = (if (isRandom) {
            MoneyPacketCommonI18n.leaderBoard
        } else {
            translate("money_packet.receive.details.equal.table.title", R.string.fund_money_packet_total_opened)
        }) + ":"

    /**
     * The rank labels are the same whatever the value of isRandom.
     */
    val firstRank get() = translate("money_packet.create.details.leaderboard.ranking_section.first", R.string.fund_money_packet_1st)
    val secondRank get() = translate("money_packet.create.details.leaderboard.ranking_section.second", R.string.fund_money_packet_2nd)
    val thirdRank get() = translate("money_packet.create.details.leaderboard.ranking_section.third", R.string.fund_money_packet_3rd)
    /**
     * This parameter shadows the constructor's isRandom, so the result follows the argument: true
     * gives the my-rank text and false the my-earn text.
     */
    fun getMyRankTitle(isRandom: Boolean) = if (isRandom) {
        translate("money_packet.random.list.my_rank", R.string.fund_money_packet_my_rank)
    } else {
        translate("money_packet.equal.list.my_earn", R.string.fund_money_packet_my_earn)
    }
}
