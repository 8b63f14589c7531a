/*
 * Declares the merchant review operations: an eligibility check that yields a token result, and a
 * review submission, each in an original and a V2 form. Every method is a suspend function, so
 * callers must invoke them from a coroutine.
 */
package my.com.dorrevia.common.merchant.repository

import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequest
import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequestV2
import my.com.dorrevia.common.merchant.MerchantReviewSubmitResult
import my.com.dorrevia.common.merchant.MerchantReviewTokenRequest
import my.com.dorrevia.common.merchant.MerchantReviewTokenRequestV2
import my.com.dorrevia.common.merchant.MerchantReviewTokenResult

interface IMerchantReviewRepository {

    suspend fun reviewEligible(
        request: MerchantReviewTokenRequest,
    ): MerchantReviewTokenResult

    /**
     * The V2 variants take their own request types but return the same result types as the
     * originals.
     */
    suspend fun reviewEligibleV2(
        request: MerchantReviewTokenRequestV2,
    ): MerchantReviewTokenResult

    suspend fun reviewSubmit(
        request: MerchantReviewSubmitRequest,
    ): MerchantReviewSubmitResult

    suspend fun reviewSubmitV2(
        request: MerchantReviewSubmitRequestV2,
    ): MerchantReviewSubmitResult
}
