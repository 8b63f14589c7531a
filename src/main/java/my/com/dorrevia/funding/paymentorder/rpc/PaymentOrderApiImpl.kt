package my.com.dorrevia.funding.paymentorder.rpc

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile
import my.com.dorrevia.member.ILoginStorage

/**
 * Reads and saves the payment-method order of the signed-in account (PaymentOrderTask); each call
 * runs on the IO dispatcher and throws the RPC error of a failed call.
 */
class PaymentOrderApiImpl {

    private val task: PaymentOrderTask by lazy { RpcTaskProxy.create(PaymentOrderTask::class.java) }

    suspend fun queryPaymentMethod(): PaymentMethodResponse = withContext(Dispatchers.IO) {
        task.getPaymentMethod(PaymentMethodRequest().apply {
            userId = provider<ILoginStorage>().getAccountId()
        })
    }

    /**
     * Saves the list in the order given; each profile's seq is sent as it stands.
     */
    suspend fun updatePaymentMethod(profiles: List<PaymentMethodProfile>): UpdatePaymentMethodResponse =
        withContext(Dispatchers.IO) {
            task.updatePaymentMethod(UpdatePaymentMethodRequest().apply {
                userId = provider<ILoginStorage>().getAccountId()
                profileDocInfos = profiles
            })
        }
}
