package my.com.dorrevia.funding.paymentorder.rpc

import java.io.Serializable

/**
 * Holds the same profile list shape as an update request.
 */
class ProfileViewBean : Serializable{
    var profileDocInfos: List<PaymentMethodProfile>? = null
}
