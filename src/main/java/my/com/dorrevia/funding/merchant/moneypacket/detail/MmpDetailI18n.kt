/*
 * Produces the localized texts for the money packet detail, leaderboard, receipt, cancel dialog
 * and coach mark screens by calling translate with a key and a string resource id. Nearly every
 * property is a getter that translates again on each read. Only amountI18n goes through the
 * per-instance cache. A few functions fill a translated template's placeholder with a value or
 * format a signed cent amount. getClassification turns a role string into a receipt label. Apart
 * from the cache, an instance holds no state, so separate instances behave the same except that
 * each fills its own cache.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail

import androidx.collection.ArrayMap
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.R

/**
 * MMP_OWNER and MMP_MANAGER are compared by equality in getClassification, so matching is exact
 * and case-sensitive: "owner" or " OWNER" falls through to null.
 */
private const val MMP_OWNER = "OWNER"

private const val MMP_MANAGER = "MANAGER"

class MmpDetailI18n {

    /**
     * Entries stay for the life of the instance and are never removed or refreshed. A new instance
     * starts empty and translates again. The initial capacity is 1 because only amountI18n reads
     * through it.
     */
    private val cacheMap: ArrayMap<String, String> = ArrayMap<String, String>(1)

    /*
    * Translates the key once and keeps the result per key for later accesses.
    * */
    private fun translateWithCache(key: String, stringId: Int): String {
        // On a cache hit the stringId argument is ignored, so a given key must always be paired
        // with the same resource id or a caller gets the text of whichever pair ran first.
        return cacheMap[key] ?: translate(key, stringId).also {
            // Storing inside also means the first call pays for translation and returns the same
            // value it cached. Later calls with that key only read the map.
            cacheMap.put(key, it)
        }
    }

    //detail
    val mmpDetailTitle
        get() = translate(
            "mmp.detail.title", R.string.fund_mmp_detail_title
        )

    //detail
    val mmpDetailClaimedAmount
        get() = translate(
            "mmp.detail.claimed.amount", R.string.fund_mmp_detail_claimed_amount
        )

    //detail
    val mmpDetailTotalAmount
        get() = translate(
            "mmp.detail.total.packet.amount", R.string.fund_mmp_detail_total_amount
        )

    //detail
    val mmpDetailExpire
        get() = translate(
            "mmp.detail.expiry.date", R.string.fund_mmp_detail_expiry_date
        )

    //detail cancel
    val mmpDetailCancel
        get() = translate(
            "mmp.detail.cancel", R.string.fund_mmp_detail_cancel
        )

    //detail/preview open packet CTA
    val mmpDetailPacketPreviewCta
        get() = translate(
            "mmp.details.packet.preview.cta", R.string.fund_mmp_detail_packet_preview_cta
        )

    //detail/preview open packet card subtitle
    fun getMmpDetailPacketPreviewDesc(amount: String?) =
        translate(
            "mmp.details.packet.preview.desc", R.string.fund_mmp_detail_packet_preview_desc
        ).let {
            // The template is translated first, and then the amount is substituted into its
            // placeholder. A null amount is handed to the builder unchanged.
            TNGLangPlaceHolderBuilder(amount).build(it)
        }

    //detail/preview open packet card title
    val mmpDetailPacketPreviewFrom
        get() = translate(
            "mmp.details.packet.preview.from", R.string.fund_mmp_detail_packet_preview_from
        )

    //detail/pending packet banner title
    val mmpDetailPacketPendingBanner
        get() = translate(
            "mmp.details.pending.banner", R.string.fund_mmp_detail_pending_banner
        )

    //detail/failed packet title
    val mmpDetailFailTitle
        get() = translate(
            "mmp.detail.fail.title", R.string.fund_mmp_detail_fail_title
        )

    val mmpDetailFailBody
        get() = translate(
            "mmp.detail.fail.body", R.string.fund_mmp_detail_fail_body
        )

    //detail/empty packet title
    val mmpDetailEmptyTitle
        get() = translate(
            "mmp.detail.empty.title", R.string.fund_mmp_detail_empty_title
        )

    //detail/empty packet body
    val mmpDetailEmptyBody
        get() = translate(
            "mmp.detail.empty.body", R.string.fund_mmp_detail_empty_body
        )

    //detail/claimed.packet/rank
    fun getMmpDetailLeaderboardTitle(leaderboardStats: String): String {
        // The template is translated again on every call, and leaderboardStats is substituted into
        // its placeholder. The returned text never exposes the raw placeholder.
        return TNGLangPlaceHolderBuilder(leaderboardStats).build(mmpDetailLeaderboardTitle)
    }

    /**
     * This is the raw template with its placeholder still unfilled, reachable only through
     * getMmpDetailLeaderboardTitle.
     */
    private val mmpDetailLeaderboardTitle
        get() = translate(
            "mmp.detail.leaderboard.title", R.string.fund_mmp_detail_leaderboard_title
        )

    //detail/claimed.packet/rank_leaderboard
    val mmpDetailLeaderboardCta
        get() = translate(
            "mmp.detail.leaderboard.cta", R.string.fund_mmp_detail_leaderboard_cta
        )

    //detail/leaderboard/list end
    val mmpDetailLeaderboardListEnd
        get() = translate(
            "mmp.leaderboard.list.end", R.string.fund_mmp_detail_leaderboard_list_end
        )

    //detail/leaderboard/ amount
    val amountI18n
        get() = translateWithCache(
            "mmp.detail.amount", R.string.fund_mmp_detail_leaderboard_amount
        )

    //detail/leaderboard/ 1st
    val mmpDetailLeaderboardFirst
        get() = translate(
            "mmp.leaderboard.first", R.string.fund_money_packet_1st
        )

    //detail/leaderboard/ 2nd
    val mmpDetailLeaderboardSecond
        get() = translate(
            "mmp.leaderboard.second", R.string.fund_money_packet_2nd
        )

    //detail/leaderboard/ 3rd
    val mmpDetailLeaderboardThird
        get() = translate(
            "mmp.leaderboard.third", R.string.fund_money_packet_3rd
        )

    //detail/leaderboard/list/title
    val mmpDetailLeaderboardTitleText
        get() = translate(
            "mmp.leaderboard.title", R.string.fund_mmp_detail_leaderboard_title_text
        )

    //detail/receipt
    val mmpDetailReceipt
        get() = translate(
            "mmp.detail..receipt", R.string.fund_mmp_detail_get_receipt
        )

    //detail_amount_display
    fun getMmpDetailAmount(centAmount: Long?): String =
        if (centAmount == null) {
            "RM0.00"
        } else {
            // This line is reached only for a non-null amount. A null amount skips translation and
            // formatting and returns the fixed literal, which does not pass through amountI18n or
            // the display formatter. Taking the absolute value first means conversion and
            // formatting only ever see a non-negative cent count.
            val absAmount = Math.abs(centAmount)
            val dollar = TngMoneyUtils.convertCentToDollar(absAmount)
            val formattedAmount = TngMoneyUtils.formatDisplay(dollar, true)
            // amountI18n is read through the cache, so repeated calls on one instance translate
            // the amount template only once.
            val result = TNGLangPlaceHolderBuilder(formattedAmount).build(amountI18n)
            // The sign is reapplied outside the filled template, so the minus precedes the whole
            // text rather than sitting inside it. For example, with -12345: absAmount is 12345,
            // which is converted, formatted and placed into the template, and then "-" is
            // prefixed. With 12345 the same text comes back without the prefix.
            if (centAmount < 0) "-$result"
            else result
        }

    /**
     * Returns a translated receipt role label only for exactly MMP_OWNER or MMP_MANAGER. Null
     * input, any other string or different casing yields null, so callers must handle a missing
     * label.
     */
    fun getClassification(classification: String?): String? =
        when (classification) {
            MMP_OWNER -> translate(
                "mmp.receipt.owner", R.string.fund_mmp_detail_receipt_owner
            )
            // Each branch translates on every call. Neither label is cached, unlike amountI18n.
            MMP_MANAGER -> translate(
                "mmp.receipt.manager", R.string.fund_mmp_detail_receipt_manager
            )
            else -> null
        }


    //detail_cancel_dialog
    val mmpDetailCancelTitle
        get() = translate(
            "mmp.detail.cancel.title", R.string.fund_mmp_detail_cancel_title
        )

    //detail_cancel body
    val mmpDetailCancelBody
        get() = translate(
            "mmp.detail.cancel.body", R.string.fund_mmp_detail_cancel_body
        )

    //cancel cta1
    val mmpDetailCancelCta1
        get() = translate(
            "mmp.detail.cancel.cta1", R.string.fund_mmp_detail_cancel_cta1
        )

    //cancel cta2
    val mmpDetailCancelCta2
        get() = translate(
            "mmp.detail.cancel.cta2", R.string.fund_mmp_detail_cancel_cta2
        )

    //detail/receipt/header

    val mmpDetailReceiptHeader
        get() = translate(
            "mmp.receipt.header", R.string.fund_mmp_detail_receipt_header
        )

    //detail/receipt/merchant name title
    //mmp.receipt.merchant.name
    val mmpDetailReceiptMerchantName
        get() = translate(
            "mmp.receipt.merchant.name", R.string.fund_mmp_detail_receipt_merchant_name
        )

    //detail/receipt/owner
    val mmpDetailReceiptCreatedBy
        get() = translate(
            "mmp.receipt.created.by", R.string.fund_mmp_detail_receipt_created_by
        )

    //detail/receipt/creation date
    val mmpDetailReceiptCreationDate
        get() = translate(
            "mmp.receipt.creation.date", R.string.fund_mmp_detail_receipt_creation_date
        )

    //detail/receipt/end date
    val mmpDetailReceiptEndDate
        get() = translate(
            "mmp.receipt.end.date", R.string.fund_mmp_detail_receipt_end_date
        )

    //detail/receipt/transaction number
    val mmpDetailReceiptTxnNo
        get() = translate(
            "mmp.receipt.transaction.no", R.string.fund_mmp_detail_receipt_txn_no
        )

    //detail/receipt/wallet ref
    val mmpDetailReceiptWalletRef
        get() = translate(
            "mmp.receipt.wallet.ref", R.string.fund_mmp_detail_receipt_wallet_ref
        )

    //detail/receipt/total packet quantity title
    val mmpDetailReceiptPacketQuantity
        get() = translate(
            "mmp.receipt.packet.quantity", R.string.fund_mmp_detail_receipt_packet_quantity
        )

    //detail/receipt/total amount title
    val mmpDetailReceiptAmount
        get() = translate(
            "mmp.receipt.total.amount", R.string.fund_mmp_detail_receipt_amount
        )

    //detail/receipt/total claimed title
    val mmpDetailReceiptPacketTotalClaimed
        get() = translate(
            "mmp.receipt.total.claimed", R.string.fund_mmp_detail_receipt_packet_total_claimed
        )

    //detail/receipt/total claimed amount title
    val mmpDetailReceiptClaimedAmount
        get() = translate(
            "mmp.receipt.claimed.amount", R.string.fund_mmp_detail_receipt_claimed_amount
        )

    //detail/receipt/service fee title
    val mmpDetailReceiptServiceFee
        get() = translate(
            "mmp.receipt.service.fee", R.string.fund_mmp_detail_receipt_service_fee
        )

    //detail/receipt/roi title
    val mmpDetailReceiptROI
        get() = translate(
            "mmp.receipt.roi", R.string.fund_mmp_detail_receipt_roi
        )

    //detail/receipt/packet status title
    val mmpDetailReceiptPacketStatus
        get() = translate(
            "mmp.receipt.packet.status", R.string.fund_mmp_detail_receipt_packet_status
        )

    //detail/receipt/send receipt email
    val mmpDetailReceiptSendEmailCta
        get() = translate(
            "mmp.receipt.email.cta", R.string.fund_mmp_detail_receipt_send_email_cta
        )

    //detail/receipt/enter email
    val mmpDetailReceiptEnterEmail
        get() = translate(
            "mmp.receipt.enter_email", R.string.fund_mmp_detail_receipt_enter_email
        )

    //detail/receipt/invalid email
    val mmpDetailReceiptEmailInvalid
        get() = translate(
            "mmp.receipt.email_invalid", R.string.fund_mmp_detail_receipt_email_invalid
        )

    //detail/receipt/email sent
    val mmpDetailReceiptEmailSent
        get() = translate(
            "mmp.receipt.email_sent", R.string.fund_mmp_detail_receipt_email_sent
        )

    //detail/receipt/email
    val mmpDetailReceiptEmail
        get() = translate(
            "mmp.receipt.email", R.string.fund_mmp_detail_receipt_email
        )

    //detail/receipt/confirm CTA
    val mmpDetailReceiptConfirmCta
        get() = translate(
            "mmp.receipt.confirm.cta", R.string.fund_mmp_detail_receipt_confirm_cta
        )

    //detail/receipt/outlet_name_title
    val mmpDetailReceiptOutletName
        get() = translate(
            "mmp.receipt.outlet.name", R.string.fund_mmp_detail_receipt_outlet_name
        )

    //detail/receipt/receipt title
    val mmpDetailReceiptTitle
        get() = translate(
            "mmp.receipt.nav.title", R.string.fund_mmp_detail_receipt_title
        )

    //detail/cancelled toaster
    val mmpCancelled
        get() = translate(
            "mmp.details.cancel.success", R.string.fund_mmp_detail_packet_cancelled
        )

    //detail/coach mark title
    val coachMarkTitle
        get() = translate(
            "mmp.detail.coachmark.title", R.string.fund_mmp_detail_coachmark_title
        )

    //detail/coach mark description
    val coachMarkDesc
        get() = translate(
            "mmp.detail.coachmark.desc", R.string.fund_mmp_detail_coachmark_desc
        )

    //detail/coach mark CTA
    val coachMarkCta
        get() = translate(
            "mmp.detail.coachmark.cta", R.string.fund_mmp_detail_coachmark_cta
        )
}
