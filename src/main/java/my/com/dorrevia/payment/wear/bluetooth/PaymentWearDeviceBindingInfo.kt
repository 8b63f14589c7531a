package my.com.dorrevia.payment.wear.bluetooth

import java.io.Serializable
import my.com.dorrevia.payment.wear.rpc.PaymentWearVerifyRequest

/**
 * A watch that passed switch-on, with the ids the bind verify reports under.
 */
class PaymentWearDeviceBindingInfo(
    val info: PaymentWearDeviceInfo,
    val securityId: String,
    val eventLinkId: String
) : Serializable {

    fun createVerifyRequest(): PaymentWearVerifyRequest = PaymentWearVerifyRequest().also {
        it.eventLinkId = eventLinkId
        it.gadgetId = info.gadgetId
    }
}
