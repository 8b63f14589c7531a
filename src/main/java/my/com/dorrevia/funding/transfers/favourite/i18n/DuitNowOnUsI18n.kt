/*
 * Supplies the pop-up titles and messages for an invalid account number and for a transfer whose
 * sender and receiver are the same, implementing IDuitNowOnUsI18n. Each method calls translate
 * with a key and a string resource every time it is called.
 */
package my.com.dorrevia.funding.transfers.favourite.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class DuitNowOnUsI18n : IDuitNowOnUsI18n {

    /**
     * The title and message keys share a prefix and differ only in the last segment, as do the
     * same-account pair below.
     */
    override fun invalidAccNoTitle(): String =
        translate(
            "transfer_home.duitnow.invalid_acc_no.pop_up.title",
            R.string.fund_duitnow_on_us_invalid_acc_no_title
        )

    override fun invalidAccNoMessage(): String =
        translate(
            "transfer_home.duitnow.invalid_acc_no.pop_up.message",
            R.string.fund_duitnow_on_us_invalid_acc_no_message
        )

    override fun sameSenderReceiverTitle(): String =
        translate(
            "transfer_home.duitnow.invalid_same_acc.pop_up.title",
            R.string.fund_duitnow_on_us_same_sender_receiver_title
        )

    override fun sameSenderReceiverMessage(): String =
        translate(
            "transfer_home.duitnow.invalid_same_acc.pop_up.message",
            R.string.fund_duitnow_on_us_same_sender_receiver_message
        )


}
