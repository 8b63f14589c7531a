/*
 * Defines the view actions the send-voucher view model accepts: a send click, which carries the
 * receiver, the certificate and the hosting activity, and a back click.
 */
package my.com.dorrevia.funding.transfer.fragment.viewmodels

import androidx.fragment.app.FragmentActivity

sealed class SendVoucherIntent {
    data class SendButtonClick(
        val activityId: String,
        val receiveUserId: String,
        val transferCertId: String,
        val receiveName: String,
        val activity: FragmentActivity,
        val receiveNumber: String
    ) :
        SendVoucherIntent()

    object BackButtonClick : SendVoucherIntent()

}
