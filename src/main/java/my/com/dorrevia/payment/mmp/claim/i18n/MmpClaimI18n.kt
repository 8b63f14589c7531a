/*
 * Gives the claim screen its display strings, each looked up through translate with a text key and
 * a string resource.
 */
package my.com.dorrevia.payment.mmp.claim.i18n

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

/**
 * MMP claim receiving UI copy.
 */
@StabilityInferred(parameters = 1)
internal object MmpClaimI18n {

    /**
     * Each property here is a getter, so the lookup repeats on every read and nothing is cached.
     */
    val claimMmpFrom: String
        get() = translate("money_packet.creator_info", R.string.payment_money_packet_from)

    val claimMmpTitle: String
        get() = translate("mmp.receive.packet.title", R.string.payment_mmp_claim_title)

    /**
     * Like claimMmpFrom, this reuses a money_packet key and resource rather than an mmp one.
     */
    val claimMmpCta: String
        get() = translate(
            "money_packet.receive.holding.cta.open_now",
            R.string.payment_money_packet_open_now,
        )

    val claimMmpDoneCta: String
        get() = translate("mmp.receive.packet.done.cta", R.string.payment_mmp_claim_done_cta)

    val claimMmpLeaderboardCta: String
        get() = translate(
            "mmp.receive.packet.leaderboard.cta",
            R.string.payment_mmp_claim_leaderboard_cta,
        )

    val claimMmpBackPress: String
        get() = translate(
            "mmp.receive.back.press",
            R.string.payment_mmp_back_press,
        )
}
