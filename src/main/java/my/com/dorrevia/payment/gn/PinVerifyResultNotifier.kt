package my.com.dorrevia.payment.gn

import org.greenrobot.eventbus.EventBus

/**
 * Reports the outcome of a PIN check of the F2F open flow to whoever waits for it, as a
 * PinVerifyResult on the default EventBus.
 */
class PinVerifyResultNotifier {

    fun notifyResult(success: Boolean, tokenId: String, message: String) {
        EventBus.getDefault().post(PinVerifyResult(success, tokenId, message))
    }
}
