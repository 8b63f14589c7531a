/*
 * Holds the shared money packet strings. Each property is a custom getter that calls translate
 * with a key and a string resource, so the text is looked up again on every read rather than
 * stored when the object is created. getEmptyTitle and getEmptyContent choose between a
 * server-error pair and a no-history pair for an empty list. Callers must pass the same isError to
 * both so the title and description match.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

object MoneyPacketCommonI18n {
    val moneyPacketTitle get() = translate("money_packet.title", R.string.fund_money_packet)
    val loadMore get() = translate("money_packet.cta.load_more", R.string.fund_load_more)
    val tnc get() = translate("money_packet.cta.term_and_condition", R.string.fund_tnctv)
    val seeAll get() = translate("money_packet.cta.see_all", R.string.fund_money_packet_see_all)
    val leaderBoard get() = translate("money_packet.leaderboard.title", R.string.fund_money_packet_leader_board)
    val randomTitle get() = translate("money_packet.random.title", R.string.fund_money_packet_random)
    val equalTitle get() = translate("money_packet.equal.title", R.string.fund_money_packet_equal)
    val ok get() = translate("money_packet.cta.ok", R.string.fund_OK)
    val from get() = translate("money_packet.creator_info", R.string.fund_money_packet_from)
    /**
     * This key lies outside the money_packet namespace; the service-unavailable texts read their
     * button label through this property.
     */
    val close get() = translate("base.network.weak.alert.close", R.string.fund_close)
    val gotIt get() = translate("guide.got_it.title", R.string.fund_got_it)
    val claimRateLimitErrorTitle get() = translate("money_packet.claim_limit.title", R.string.fund_money_packet_claim_limit_title)
    val claimRateLimitErrorContent get() = translate("money_packet.claim_limit.desc", R.string.fund_money_packet_claim_limit_desc)
    /**
     * isError = true gives the common module's unknown-server-error title; false gives the money
     * packet no-history title.
     */
    fun getEmptyTitle(isError: Boolean) = if (isError) {
        translate("money_packet.list.error.title", my.com.dorrevia.common.R.string.common_unknown_server_error_title)
    } else {
        translate("money_packet.no_history.title", R.string.fund_money_packet_no_history_title)
    }

    /**
     * Uses the same switch as getEmptyTitle; for example, isError = false gives the no-history
     * description.
     */
    fun getEmptyContent(isError: Boolean) = if (isError) {
        translate("money_packet.list.error.desc", R.string.fund_money_packet_list_error_desc)
    } else {
        translate("money_packet.no_history.desc", R.string.fund_money_packet_no_history_desc)
    }
}
