/*
 * Serializable holder for a nullable list of PaymentMethodProfile entries, null until assigned.
 */
package my.com.dorrevia.funding.paymentorder.rpc

import java.io.Serializable
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile

class ProfileViewBean : Serializable{
    var profileDocInfos: List<PaymentMethodProfile>? = null
}
