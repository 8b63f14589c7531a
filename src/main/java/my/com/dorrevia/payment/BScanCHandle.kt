/*
 * Turns an F2F pay SDK status into one of the status strings declared here and combines it with
 * the result's order info into a BScanCResult.
 */
package my.com.dorrevia.payment

import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResultStatus
import my.com.dorrevia.payment.api.bean.BScanCResult

object BScanCHandle {

    const val STATUS_SUCCESS = "success"
    const val STATUS_FAILURE = "failure"
    const val STATUS_PENDING = "pending"
    const val STATUS_CANCEL = "cancel"

    const val IS_WIDGET_KEY = "isWidget"



    /**
     * Success, Failure and Pending each map to their own string, and any other status falls back
     * to failure.
     */
    private fun convertStatus(state: F2FPayResultStatus): String {
        return when (state) {
            F2FPayResultStatus.Success -> STATUS_SUCCESS
            F2FPayResultStatus.Failure -> STATUS_FAILURE
            F2FPayResultStatus.Pending -> STATUS_PENDING
            else -> STATUS_FAILURE
        }
    }

    /**
     * A null result still gives a converted status, with null order info.
     */
    fun getBScanCResult(state: F2FPayResultStatus, result: F2FPayResult?) =
        BScanCResult(convertStatus(state), result?.orderInfo)
}
