package my.com.dorrevia.funding.paymentorder.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentCardInfoBean

/**
 * The profile order (mobileProfileView) together with the user's cards; either may be null.
 */
open class PaymentMethodResponse : RpcResult() {
    var mobileProfileView: ProfileViewBean? = null
    var cards: List<PaymentCardInfoBean>? = null
}
