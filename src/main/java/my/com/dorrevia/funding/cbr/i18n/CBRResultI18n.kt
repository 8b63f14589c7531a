/*
 * Exposes the texts of the cross-border transfer result screen as read-only properties, each
 * getter calling translate with a dotted key and an Android string resource id. Nothing is cached:
 * every read calls translate again, so the text reflects whatever that function returns at that
 * moment. The no-argument @Inject constructor lets the injector create instances, and since they
 * hold no state, any number of them behave alike. The key literals match those in CBRMultiKey but
 * are written out here, so both must be edited together.
 */
package my.com.dorrevia.funding.cbr.i18n

import javax.inject.Inject

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class CBRResultI18n @Inject constructor() {

    /**
     * done is the only property whose resource id comes from the imported common R. Every other
     * property spells out my.com.dorrevia.funding.R in full because the short name R refers to the
     * common module in this file.
     */
    val done: String
        get() = translate("p2p_money.pay_result.button.done", R.string.done)


    val feeTitle: String
        get() = translate(
            "duitnow.cbr.result.fee.title",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_fee_title
        )


    val pendingMsg: String
        get() =
            translate(
                "duitnow.cbr.result_pending.banner_message",
                my.com.dorrevia.funding.R.string.duitnow_cbr_result_pending_message
            )

    /**
     * processing and transferd use keys outside the duitnow.cbr namespace,
     * duitnow_result.label.pending.title and p2p_money.pay_result.label.success.title, and neither
     * has a constant in CBRMultiKey.
     */
    val processing: String
        get() = translate(
            "duitnow_result.label.pending.title",
            my.com.dorrevia.funding.R.string.fund_duitnow_transfer_pending
        )
    val rateTitle: String
        get() = translate(
            "duitnow.cbr.result.rate.title",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_rate_title
        )


    val receiveAmountTitle: String
        get() = translate(
            "duitnow.cbr.result.receiving_amount.title",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_receiving_amount_title
        )


    val recipientNumberTitle: String
        get() = translate(
            "duitnow.cbr.result.recipient_num.title",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_recipient_num_title
        )


    val recipientTitle: String
        get() = translate(
            "duitnow.cbr.result.recipient",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_recipient
        )


    val refNumTitle: String
        get() = translate(
            "duitnow.cbr.result.ref_num.title",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_ref_num_title
        )


    val sendAmountTitle: String
        get() = translate(
            "duitnow.cbr.result.sending_amount.title",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_sending_amount_title
        )


    val timeTitle: String
        get() = translate(
            "duitnow.cbr.result.time.title",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_time_title
        )


    val transactionTypeTitle: String
        get() = translate(
            "duitnow.cbr.result.transaction_type.title",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_pending_transaction_type_title
        )


    val transactionTypeValue: String
        get() = translate(
            "duitnow.cbr.result.transaction_type.value",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_pending_transaction_type_value
        )
    val transferd: String
        get() = translate(
            "p2p_money.pay_result.label.success.title",
            my.com.dorrevia.funding.R.string.fund_transferred
        )


    val usingTitle: String
        get() = translate(
            "duitnow.cbr.result.using.title",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_using_title
        )


    val usingValue: String
        get() = translate(
            "duitnow.cbr.result.using.value",
            my.com.dorrevia.funding.R.string.duitnow_cbr_result_using_value
        )
}
