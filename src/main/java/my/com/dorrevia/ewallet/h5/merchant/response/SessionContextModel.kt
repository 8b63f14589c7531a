/*
 * Pairs the merchant and the operator of a session; either may be null.
 */
package my.com.dorrevia.ewallet.h5.merchant.response

import java.io.Serializable

class SessionContextModel:Serializable {
    var merchant: MerchantModel? = null
    var operator: OperatorModel? = null
}
