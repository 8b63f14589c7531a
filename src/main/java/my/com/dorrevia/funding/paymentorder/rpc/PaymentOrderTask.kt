/*
 * Declares the two remote calls for the payment method list: an inquiry that returns a
 * PaymentMethodResponse and an update that sends an UpdatePaymentMethodRequest. Each call is
 * marked with an OperationType key and SignCheck.
 */
package my.com.dorrevia.funding.paymentorder.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface PaymentOrderTask : RpcTask {
    /**
     * The inquiry request may be null, while the update call requires a request.
     */
    @OperationType("ap.tngdwallet.biz.apacquire.paymentMethodList.inquiry")
    @SignCheck
    fun getPaymentMethod(request: PaymentMethodRequest?): PaymentMethodResponse

    @OperationType("ap.tngdwallet.biz.apacquire.paymentMethodList.update")
    @SignCheck
    fun updatePaymentMethod(request: UpdatePaymentMethodRequest): UpdatePaymentMethodResponse
}
