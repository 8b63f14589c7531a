/*
 * Provides the send-to-self screen's title, message and main button text, each by passing a copy
 * key and a string resource to translate. The secondary button keeps the interface default.
 */
package my.com.dorrevia.funding.transfer.fragment

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class SendVoucherSendToSelfDialogI8N : ICommonImageTipsDialogI18n {

    /**
     * A custom getter with no backing field, so the lookup repeats on every read.
     */
    override val content: CharSequence get() {
        return translate(
            "transfer.voucher_gifting.result.message_sendSelfError",
            R.string.transfer_voucher_gifting_result_message_send_self_error
        )
    }

    override val primaryBtnText: CharSequence get() {
        return translate(
            "transfer.voucher_gifting.result.btn_sendSelfError",
            R.string.transfer_voucher_gifting_result_btn_send_self_error
        )
    }

    /**
     * Defers to the interface's default secondary text unchanged.
     */
    override val secondaryBtnText: CharSequence? get() {
        return super.secondaryBtnText
    }

    override val title: CharSequence get() {
        return translate(
            "transfer.voucher_gifting.result.title_sendSelfError",
            R.string.transfer_voucher_gifting_result_title_send_self_error
        )
    }
}
