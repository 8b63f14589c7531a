/*
 * Supplies the localized texts for the sent money packet detail screen: status labels, amount
 * labels, page and list titles, and empty or error state texts. Each text comes from translate
 * with a key and a string resource. Most members are plain vals, so their text is fetched once
 * when an instance is built. The functions fetch again on every call and pick their text from a
 * From value or an error flag.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.i18n

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n
import my.com.dorrevia.funding.moneypacket.create.data.args.From

/**
 * The vals are evaluated once, at construction, so reading them later does not call translate
 * again.
 */
class SendMoneyPacketDetailFragmentI18n {

    val statusPending: String =
        translate("money_packet.create.details.packet_status.pending",
            R.string.fund_money_packet_pending)

    val statusInProgress: String =
        translate("money_packet.create.details.packet_status.in_progress",
            R.string.fund_money_packet_in_progress)

    val statusFullyClaimed: String =
        translate("money_packet.create.details.packet_status.fully_claimed",
            R.string.fund_money_packet_fully_claimed)

    val cancel: String =
        translate("money_packet.create.details.leaderboard_info.cta.cancel_money_packet",
            R.string.fund_money_packet_cancel_money_packet)

    /**
     * This is a getter, not a stored val, so each read goes to MoneyPacketCommonI18n.seeAll
     * instead of keeping its own copy.
     */
    val seeAllBtn: String
        get() = MoneyPacketCommonI18n.seeAll

    /**
     * The when has no else branch, so a new From value will not compile here until it gets its own
     * title.
     */
    fun getPageTitle(from: From): String {
        return when(from) {
            From.EQUAL -> {
                translate("money_packet.history.equal_packet",
                    R.string.fund_money_packet_equal_packet_title)
            }
            From.RANDOM -> {
                translate("money_packet.history.random_packet",
                    R.string.fund_money_packet_random_packet_title)
            }
        }
    }

    val validUntil: String =
        translate("money_packet.create.details.validity_date",
            R.string.fund_money_packet_valid)

    val claimed: String =
        translate("money_packet.create.details.claimed_amount.label",
            R.string.fund_money_packet_claimed)

    val total: String =
        translate("money_packet.create.details.total_packet_amount.label",
            R.string.fund_money_packet_total)

    /**
     * Picks the section title by packet type: all receivers for EQUAL, leaderboard for RANDOM. It
     * then gives claimCount to the placeholder builder first and totalCount second, and builds
     * them against that title. Both counts arrive as strings, so any number formatting is the
     * caller's job.
     */
    fun getListTitle(from: From, claimCount: String, totalCount: String): String {
        val titleText = when(from) {
            From.EQUAL -> {
                translate("money_packet.create.details.leaderboard_section.equal",
                    R.string.fund_money_packet_all_receivers)
            }
            From.RANDOM -> {
                translate("money_packet.create.details.leaderboard_section.random",
                    R.string.fund_money_packet_leaderboard)
            }
        }
        return TNGLangPlaceHolderBuilder(claimCount)
            .addPlaceHolderText("$totalCount")
            .build(titleText)
    }

    /**
     * When isError is true, this gives the unknown server error description from the common
     * module's resources. When it is false, it gives the no-history description from this module.
     */
    fun getDetailEmptyContent(isError: Boolean): String {
        return if (isError) {
            translate("money_packet.detail.fail_error_desc",
                my.com.dorrevia.common.R.string.common_unknown_server_error_desc2)
        } else {
            translate("money_packet.no_history.desc",
                R.string.fund_money_packet_no_history_desc)
        }
    }

    /**
     * This is paired with getDetailEmptyContent, so callers should pass the same flag to both so
     * the title and body describe the same state.
     */
    fun getDetailEmptyTitle(isError: Boolean) = if (isError) {
        translate("money_packet.detail_fail_error_title",
            my.com.dorrevia.common.R.string.common_unknown_server_error_title2)
    } else {
        translate("money_packet.no_history.title",
            R.string.fund_money_packet_no_history_title)
    }

    /**
     * Status labels continue here. With the three at the top, they cover pending, in progress,
     * fully claimed, ended, failed and cancelled.
     */
    val statusEnded: String =
        translate("money_packet.create.details.packet_status.ended",
            R.string.fund_money_packet_ended)

    val statusFailed: String =
        translate("money_packet.create.details.packet_status.failed",
            R.string.fund_money_packet_failed)

    val statusCancelled: String =
        translate("money_packet.create.details.packet_status.cancelled",
            R.string.fund_money_packet_cancelled)
}
