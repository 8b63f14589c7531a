/*
 * Request body for submitting a merchant review, naming the merchant by merchant, sub-merchant and
 * terminal ids, with text, rating, optional documents and a review token.
 */
package my.com.dorrevia.common.merchant

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

class MerchantReviewSubmitRequest: NetworkRestRequest() {
    /**
     * Every string field starts as null, isAnonymous as false and docUrlList as an empty list, so
     * the list is never null.
     */
    var merchantId: String? = null
    var reviewContent: String? = null
    /**
     * The star rating is held as text, not as a number.
     */
    var starCount: String? = null
    var acquirementId: String? = null
    var subMerchantId: String? = null
    var mobileNo: String? = null
    var displayName: String? = null
    var isAnonymous:Boolean = false
    var docUrlList:List<String> = emptyList()
    var terminalId:String? = null
    var reviewToken: String? = null
    var userId:String? = null
    var pendingReviewId: String? = null
}
