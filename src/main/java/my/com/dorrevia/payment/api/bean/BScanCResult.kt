/*
 * Serializable BScanC payment outcome: a status string, as set by convertToBscanCResult, and order
 * info that may be null.
 */
package my.com.dorrevia.payment.api.bean

import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo

import java.io.Serializable

data class BScanCResult(
    var status: String,
    var payOrderInfo: F2fPayOrderInfo? = null
) : Serializable
