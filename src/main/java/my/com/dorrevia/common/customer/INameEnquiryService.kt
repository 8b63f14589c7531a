/*
 * Declares the name enquiry in two forms: one returns an executor that the caller enqueues or
 * executes, and the other suspends until the result arrives.
 */
package my.com.dorrevia.common.customer

import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor

interface INameEnquiryService {
    fun nameEnquiry(request: NameEnquiryRequest, cacheConfig: CacheConfig?, isUseCache: Boolean): OpMpExecutor<MpRequestInfo, NameEnquiryResult>

    suspend fun nameEnquiryAsync(
        request: NameEnquiryRequest,
        cacheConfig: CacheConfig?,
        isUseCache: Boolean
    ): NameEnquiryResult
}
