/*
 * Request for a review token that describes the payment under review by merchant, time, amount,
 * product, outlet and terminal.
 */
package my.com.dorrevia.common.merchant

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

class MerchantReviewTokenRequest: NetworkRestRequest() {
    var merchantId: String? = null
    var paymentDateTime: String? = null
    var paymentAmount: String? = null
    var acquirementId: String? = null
    var subMerchantId: String? = null
    var productCode: String? = null
    var outletId:String? = null
    var partnerOutletId:String? = null
    var terminalId:String? = null
    /**
     * Starts as true, unlike the other fields, which start as null.
     */
    var isNewFlow:Boolean = true
    var userId:String? = null

}
