/*
 * Token request matching MerchantReviewTokenRequest, except the merchant is named by
 * brandProfileId; the sub-merchant, outlet and terminal ids are kept.
 */
package my.com.dorrevia.common.merchant

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

class MerchantReviewTokenRequestV2: NetworkRestRequest() {
    var brandProfileId: String? = null
    /**
     * Payment date-time and amount are held as text.
     */
    var paymentDateTime: String? = null
    var paymentAmount: String? = null
    var acquirementId: String? = null
    var subMerchantId: String? = null
    var productCode: String? = null
    var outletId:String? = null
    var partnerOutletId:String? = null
    var terminalId:String? = null
    var isNewFlow:Boolean = true
    var userId:String? = null

}
