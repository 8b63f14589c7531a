/*
 * Supplies localized strings for the merchant money packet screens. Each text is resolved through
 * translate, using a key paired with an Android string resource. Status codes are mapped to labels
 * in a single when expression. The banner and header texts are computed on every read, so they
 * follow the current language instead of being cached.
 */
package my.com.dorrevia.funding.merchant.moneypacket.common

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MerchantMoneyPacketStatus

@StabilityInferred(parameters = 1)
object MmpCommonI18n {
    /**
     * Compares the nullable code against each MerchantMoneyPacketStatus value in turn. Null, or a
     * code that matches none of them, yields an empty string, so callers must handle a blank
     * label.
     */
    fun getMerchantPacketStatus(status: Int?) = when (status) {
        MerchantMoneyPacketStatus.Pending.value -> {
            translate(
                "mmp.details.packet_status.pending",
                R.string.fund_money_packet_pending
            )
        }
        MerchantMoneyPacketStatus.InProgress.value -> {
            translate(
                "mmp.details.packet_status.in_progress",
                R.string.fund_money_packet_in_progress
            )
        }
        MerchantMoneyPacketStatus.ExpiringSoon.value -> {
            translate(
                "mmp.detail.status.expiring.soon",
                R.string.fund_mmp_detail_progress_expire_soon
            )
        }
        MerchantMoneyPacketStatus.Completed.value -> {
            translate(
                "mmp.details.packet_status.fully_claimed",
                R.string.fund_mmp_detail_progress_completed
            )
        }
        MerchantMoneyPacketStatus.Expired.value -> {
            translate(
                "mmp.details.packet_status.ended",
                R.string.fund_mmp_detail_progress_expired
            )
        }
        MerchantMoneyPacketStatus.Cancelled.value -> {
            translate(
                "mmp.details.packet_status.cancelled",
                R.string.fund_money_packet_cancelled
            )
        } MerchantMoneyPacketStatus.Failed.value -> {
            translate(
                "mmp.details.packet_status.failed",
                R.string.fund_money_packet_failed
            )
        }
        else -> ""
    }

    /**
     * Exposed as a function, while the two texts below are properties, but this one is also
     * translated again on every call.
     */
    fun getMmpBannerCta(): String {
       return translate("mmp.hunt.banner.cta", R.string.fund_mmp_banner_cta)
    }

    /**
     * This custom getter has no backing field, so the header is translated again on each access.
     */
    val mmpSectionHeader: String
        get() = translate(
            "mmp.hunt.banner.title",
            R.string.fund_mmp_section_header
        )


    val mmpBannerDesc: String
        get() = translate(
            "mmp.hunt.banner.desc",
            R.string.fund_mmp_banner_desc
        )
}
