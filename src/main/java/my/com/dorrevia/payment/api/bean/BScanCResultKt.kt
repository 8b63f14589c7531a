/*
 * Turns an F2FPayResultStatus into a BScanCResult, pairing the mapped status string with the order
 * info of the result passed in. @file:JvmName fixes the Java class name to BScanCResultKt.
 */
@file:JvmName("BScanCResultKt")

package my.com.dorrevia.payment.api.bean

import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResultStatus

const val BSCANC_STATUS_SUCCESS = "success"
const val BSCANC_STATUS_FAILURE = "failure"
const val BSCANC_STATUS_CANCEL = "cancel"
const val BSCANC_STATUS_PENDING = "pending"

internal fun F2FPayResultStatus.convertToBscanCResult(result: F2FPayResult?): BScanCResult {
    // Success, Failure and Pending map one-to-one; every other status becomes cancel.
    val status = when (this) {
        F2FPayResultStatus.Success -> BSCANC_STATUS_SUCCESS
        F2FPayResultStatus.Failure -> BSCANC_STATUS_FAILURE
        F2FPayResultStatus.Pending -> BSCANC_STATUS_PENDING
        else -> BSCANC_STATUS_CANCEL
    }

    // A null result leaves payOrderInfo null, whatever the status.
    return BScanCResult(status, result?.orderInfo)
}
