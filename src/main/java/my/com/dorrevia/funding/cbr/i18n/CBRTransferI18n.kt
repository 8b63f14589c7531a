/*
 * Supplies the texts of the cross-border transfer summary screen; each property getter calls
 * translate with a dotted key and a resource id from the funding R imported here. Every read
 * translates again, and nothing is stored. getSpan is the only member that takes arguments: it
 * translates the terms and conditions text and hands it, with the caller's Context and listener,
 * to TNGLanguageStoreManager.setLanguageSpanString, returning the SpannableString that call
 * produces.
 */
package my.com.dorrevia.funding.cbr.i18n

import android.content.Context
import android.text.SpannableString

import javax.inject.Inject

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.R

class CBRTransferI18n @Inject constructor() {

    val confrimTransfer: String
        get() = translate("duitnow.cbr.summary.confirm_cta", R.string.duitnow_cbr_summary_confirm_cta)

    val edit: String
        get() = translate("duitnow.cbr.confrim.edit_btn_title", R.string.duitnow_cbr_confirm_edit_btn_title)

    val exchangeRate: String
        get() = translate(
            "duitnow.cbr.summary.detail_section.rate_title",
            R.string.duitnow_cbr_summary_detail_rate_title
        )


    val receiveAmount: String
        get() = translate(
            "duitnow.cbr.summary.detail_section.receiving_title",
            R.string.duitnow_cbr_summary_detail_receiving_title
        )


    /**
     * Unlike the summary keys, this one sits under transfer.verify., the same path as
     * CBRMultiKey.DUITNOW_CBR_CONTACT_REMINDER, while its fallback resource belongs to the confirm
     * screen.
     */
    val reminder: String
        get() = translate("transfer.verify.recipient.name", R.string.duitnow_cbr_confirm_reminder)


    val sendAmount: String
        get() = translate(
            "duitnow.cbr.summary.detail_section.sending_title",
            R.string.duitnow_cbr_summary_detail_sending_title
        )

    /**
     * The listener is passed through unchanged; setLanguageSpanString decides which spans the
     * returned text carries.
     */
    fun getSpan(context: Context, listener: SpanStringUtils.Listener): SpannableString {
        return TNGLanguageStoreManager.setLanguageSpanString(
            context,
            translate("duitnow.cbr.summary.t_c", R.string.duitnow_cbr_summary_t_c),
            listener
        )
    }

    val summryTitle: String
        get() = translate("duitnow.cbr.summary.title", R.string.duitnow_cbr_summary_title)


    val totalAmount: String
        get() = translate(
            "duitnow.cbr.summary.total_section.title",
            R.string.duitnow_cbr_summary_total_section_title
        )


    val transferDetail: String
        get() = translate(
            "duitnow.cbr.summary.detail_section.title",
            R.string.duitnow_cbr_summary_detail_section_title
        )


    val transferFailMsg: String
        get() = translate(
            "duitnow.cbr.error_transfer_fail.message",
            R.string.duitnow_cbr_error_transfer_fail_message
        )


    val transferFee: String
        get() = translate(
            "duitnow.cbr.summary.detail_section.fee_title",
            R.string.duitnow_cbr_summary_detail_fee_title
        )
}
