/*
 * Face-to-face pay result callback: order info on arrival, or error code and message.
 */
package my.com.dorrevia.payment.gn.view

import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo

/**
 * 收单结果回调
 */
interface GnF2FPayResultCallback {

    fun gnOnPayResultArrived(orderInfo: F2fPayOrderInfo?)

    fun gnOnPayResultError(errorCode: String?, errorMessage: String?)
}
