/*
 * Review submission like MerchantReviewSubmitRequest, except the merchant is named by
 * brandProfileId, with no sub-merchant or terminal id.
 */
package my.com.dorrevia.common.merchant

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

class MerchantReviewSubmitRequestV2: NetworkRestRequest() {
    var brandProfileId: String? = null
    var reviewContent: String? = null
    var starCount: String? = null
    var acquirementId: String? = null
    var mobileNo: String? = null
    var displayName: String? = null
    var isAnonymous:Boolean = false
    /**
     * Starts as an empty list, so a review without documents still has a non-null list.
     */
    var docUrlList:List<String> = emptyList()
    var reviewToken: String? = null
    var userId:String? = null
    var pendingReviewId: String? = null
}
