/*
 * Provides the inactive-receiver screen's title, message and main button text, each by passing a
 * copy key and a string resource to translate. The secondary button keeps the interface default.
 */
package my.com.dorrevia.funding.transfer.fragment

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class SendVoucherInactiveReceiverI8N: ICommonImageTipsDialogI18n {

    /**
     * A custom getter with no backing field, so translate runs again on every read rather than
     * caching the first result.
     */
    override val content: CharSequence get() {
        return translate(
            "transfer.voucher_gifting.result.message_inactiveReceiverError",
            R.string.transfer_voucher_gifting_result_message_inactive_receiver_error
        )
    }

    override val primaryBtnText: CharSequence get() {
        return translate(
            "transfer.voucher_gifting.result.btn_inactiveReceiverError",
            R.string.transfer_voucher_gifting_result_btn_inactive_receiver_error
        )
    }

    /**
     * Defers to the interface's default secondary text unchanged.
     */
    override val secondaryBtnText: CharSequence? get() {
        return super.secondaryBtnText
    }

    /**
     * Uses the same key pattern as the other texts, with the title_ prefix and
     * inactiveReceiverError suffix.
     */
    override val title: CharSequence get() {
        return translate(
            "transfer.voucher_gifting.result.title_inactiveReceiverError",
            R.string.transfer_voucher_gifting_result_title_inactive_receiver_error
        )
    }
}
