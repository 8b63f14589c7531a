/*
 * Supplies the consumed-voucher page's title, message and right-button text to
 * SendVoucherErrorBaseFragment, which reads them once in onViewCreated. Each is a getter with no
 * backing field, so every read calls translate again with a consumed key and its string resource.
 */
package my.com.dorrevia.funding.transfer.fragment

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfer.fragment.i18n.TRANSFER_VOUCHER_GIFTING_RESULT_BTN_CONSUMED
import my.com.dorrevia.funding.transfer.fragment.i18n.TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_CONSUMED
import my.com.dorrevia.funding.transfer.fragment.i18n.TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_CONSUMED

/**
 * Texts of SendVoucherImageConsumedDialog. In no file: written from the dialog, in the form of
 * SendVoucherSystemErrorI8N, over the consumed keys of SendVoucherLanguageKey.
 */
class SendVoucherConsumedI8N : ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate(TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_CONSUMED, R.string.transfer_voucher_gifting_result_title_consumed)
    override val content: CharSequence
        get() = translate(TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_CONSUMED, R.string.transfer_voucher_gifting_result_message_consumed)
    /**
     * This is the label of the right button, whose tap closes the page; this class does not
     * override the secondary text.
     */
    override val primaryBtnText: CharSequence
        get() = translate(TRANSFER_VOUCHER_GIFTING_RESULT_BTN_CONSUMED, R.string.transfer_voucher_gifting_result_btn_risk_consumed)
}
