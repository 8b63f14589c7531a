package my.com.dorrevia.payment.link

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcTask

/**
 * The payment link lookup: the merchant, outlet and QR code a link pays.
 */
internal interface PaymentLinkTask : RpcTask {
    @OperationType(value = "ap.tngdwallet.biz.merchant.paymentlink.query")
    @SignCheck
    fun queryPaymentLink(request: PaymentLinkRequest): PaymentLinkResult
}
