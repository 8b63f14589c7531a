/*
 * Declares the review endpoints as a NetworkTask interface, binding each method to a sub-URL
 * through RestPost and marking its argument as the RequestBody. MerchantReviewRepository turns
 * this interface into a callable object with NetworkTaskProxy.create. The methods are plain,
 * non-suspending functions, so the repository wraps each call in withContext.
 */
package my.com.dorrevia.common.merchant.repository

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask

import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequest
import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequestV2
import my.com.dorrevia.common.merchant.MerchantReviewSubmitResult
import my.com.dorrevia.common.merchant.MerchantReviewTokenRequest
import my.com.dorrevia.common.merchant.MerchantReviewTokenRequestV2
import my.com.dorrevia.common.merchant.MerchantReviewTokenResult

interface MerchantReviewTask : NetworkTask {

    @RestPost(subUrl = "merchant/review/eligibility/retrieve")
    fun merchantReviewToken(@RequestBody request: MerchantReviewTokenRequest): MerchantReviewTokenResult

    /**
     * The V2 paths begin with a slash and an nm/v2 prefix, whereas the original paths have no
     * leading slash.
     */
    @RestPost(subUrl = "/nm/v2/review/bpReview/eligibility/retrieve")
    fun merchantReviewTokenV2(@RequestBody request: MerchantReviewTokenRequestV2): MerchantReviewTokenResult

    @RestPost(subUrl = "merchant/review/submit")
    fun merchantReviewSubmit(@RequestBody request: MerchantReviewSubmitRequest): MerchantReviewSubmitResult

    @RestPost(subUrl = "/nm/v2/review/bpReview/submit")
    fun merchantReviewSubmitV2(@RequestBody request: MerchantReviewSubmitRequestV2): MerchantReviewSubmitResult
}
