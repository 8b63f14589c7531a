/*
 * Implements the review repository by forwarding each request to a task object built from
 * MerchantReviewTask, running every call inside withContext on the held dispatcher. The two
 * eligibility methods first stamp the stored account id onto the request, while the two submit
 * methods pass their request through unchanged.
 */
package my.com.dorrevia.common.merchant.repository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequest
import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequestV2
import my.com.dorrevia.common.merchant.MerchantReviewSubmitResult
import my.com.dorrevia.common.merchant.MerchantReviewTokenRequest
import my.com.dorrevia.common.merchant.MerchantReviewTokenRequestV2
import my.com.dorrevia.common.merchant.MerchantReviewTokenResult
import my.com.dorrevia.member.ILoginStorage

@Singleton
class MerchantReviewRepository(
    private val dispatcher: CoroutineDispatcher,
    private val loginStorage: ILoginStorage,
) : IMerchantReviewRepository {

    /**
     * This is the injected constructor: it fixes the dispatcher to Dispatchers.IO and looks up
     * login storage through provider, while the primary constructor lets both be supplied
     * directly.
     */
    @Inject
    constructor() : this(
        Dispatchers.IO,
        loginStorage = provider(ILoginStorage::class.java),
    )

    private val task = NetworkTaskProxy.create(MerchantReviewTask::class.java)

    override suspend fun reviewEligible(
        request: MerchantReviewTokenRequest,
    ): MerchantReviewTokenResult = withContext(dispatcher) {
        // This overwrites any userId the caller set and mutates the caller's own request object,
        // so the id sent is the stored account id.
        request.userId = loginStorage.getAccountId()
        return@withContext task.merchantReviewToken(request)
    }

    override suspend fun reviewEligibleV2(
        request: MerchantReviewTokenRequestV2,
    ): MerchantReviewTokenResult = withContext(dispatcher) {
        request.userId = loginStorage.getAccountId()
        return@withContext task.merchantReviewTokenV2(request)
    }

    override suspend fun reviewSubmit(
        request: MerchantReviewSubmitRequest,
    ): MerchantReviewSubmitResult = withContext(dispatcher) {
        // No userId is set here, so the request is sent exactly as the caller built it.
        return@withContext task.merchantReviewSubmit(request)
    }

    override suspend fun reviewSubmitV2(
        request: MerchantReviewSubmitRequestV2,
    ): MerchantReviewSubmitResult = withContext(dispatcher) {
        return@withContext task.merchantReviewSubmitV2(request)
    }
}
