/*
 * Gives SendVoucherErrorBaseFragment the expired-voucher page's title, message and primary button
 * text, which the base class reads once while binding the view. As computed getters, they call
 * translate afresh on every read, each pairing an expired language key with its string resource.
 */
package my.com.dorrevia.funding.transfer.fragment

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfer.fragment.i18n.TRANSFER_VOUCHER_GIFTING_RESULT_BTN_EXPIRED
import my.com.dorrevia.funding.transfer.fragment.i18n.TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_EXPIRED
import my.com.dorrevia.funding.transfer.fragment.i18n.TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_EXPIRED

/**
 * Texts of SendVoucherImageExpiredDialog. In no file: written from the dialog, in the form of
 * SendVoucherSystemErrorI8N, over the expired keys of SendVoucherLanguageKey.
 */
class SendVoucherExpiredDialogI8N : ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate(TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_EXPIRED, R.string.transfer_voucher_gifting_result_title_expired)
    override val content: CharSequence
        get() = translate(TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_EXPIRED, R.string.transfer_voucher_gifting_result_message_expired)
    /**
     * This is the label of the right button, which closes the page; the secondary text is not
     * overridden here.
     */
    override val primaryBtnText: CharSequence
        get() = translate(TRANSFER_VOUCHER_GIFTING_RESULT_BTN_EXPIRED, R.string.transfer_voucher_gifting_result_btn_expired)
}
