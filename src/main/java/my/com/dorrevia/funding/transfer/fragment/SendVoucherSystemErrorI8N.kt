/*
 * Supplies the title, message and button text for the system-error case of the voucher gifting
 * result dialog. Each text is looked up by a language key, with a string resource passed
 * alongside.
 */
package my.com.dorrevia.funding.transfer.fragment

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfer.fragment.i18n.TRANSFER_VOUCHER_GIFTING_RESULT_BTN_SYSTEM_ERROR
import my.com.dorrevia.funding.transfer.fragment.i18n.TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_SYSTEM_ERROR
import my.com.dorrevia.funding.transfer.fragment.i18n.TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_SYSTEM_ERROR

class SendVoucherSystemErrorI8N : ICommonImageTipsDialogI18n {
    /**
     * Each custom getter calls translate on every read. Nothing is cached, so the text follows the
     * language in effect when the dialog reads it.
     */
    override val title: CharSequence
        get() = translate(TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_SYSTEM_ERROR, R.string.transfer_voucher_gifting_result_title_system_error)
    override val content: CharSequence
        get() = translate(TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_SYSTEM_ERROR, R.string.transfer_voucher_gifting_result_message__system_error)
    override val primaryBtnText: CharSequence
        get() = translate(TRANSFER_VOUCHER_GIFTING_RESULT_BTN_SYSTEM_ERROR, R.string.transfer_voucher_gifting_result_btn_risk__system_error)
}
