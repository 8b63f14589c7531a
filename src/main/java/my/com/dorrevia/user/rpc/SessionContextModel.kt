/*
 * Serializable pair of optional merchant and operator models.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class SessionContextModel : Serializable {
    var merchant: MerchantModel? = null
    var operator: OperatorModel? = null
}
