/*
 * Holds the labels for the sent-gift detail screen, each taken from translate with a text key and
 * a string resource.
 */
package my.com.dorrevia.funding.gifting.listing

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Each label is computed once when the instance is built and cannot change after that.
 */
class GiftSendDetailI18n @Inject constructor() {
    val title: String = translate("gift.sent_detail.title", R.string.fund_gift_sent_detail_title)
    val gift: String = translate("gift.sent_detail.gift", R.string.fund_gift_sent_detail_gift)
    val recipient: String = translate("gift.sent_detail.recipient", R.string.fund_gift_sent_detail_recipient)
    val dateTime: String = translate("gift.sent_detail.date", R.string.fund_gift_sent_detail_date)
    val walletRef: String = translate("gift.sent_detail.wallet_ref", R.string.fund_gift_sent_detail_wallet_ref)
    val status: String = translate("gift.sent_detail.status", R.string.fund_gift_sent_detail_status)
    val transactionNo: String = translate("gift.sent_detail.txn_no", R.string.fund_gift_sent_detail_txn_no)
    /**
     * Unlike the other fields, this is a value shown in the status row, not a row label.
     */
    val statusSuccess: String = translate("gift.sent_detail.status.success", R.string.fund_gift_sent_detail_status_success)
}
