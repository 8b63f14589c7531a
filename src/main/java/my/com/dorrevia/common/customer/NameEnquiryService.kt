/*
 * Builds an OpMpPackage from the request, the NameEnquiryResult type and NameEnquiryTask, attaches
 * the cache config only when caching is requested, and packs it with OpMpExpress. The callback
 * form returns the packed executor without sending it, while the suspend form runs execute on
 * Dispatchers.IO and returns its result.
 */
package my.com.dorrevia.common.customer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage

/**
 * 客户信息查询服务类<br/>
 *
 *
 */
class NameEnquiryService : INameEnquiryService {

    override fun nameEnquiry(
        request: NameEnquiryRequest,
        cacheConfig: CacheConfig?,
        isUseCache: Boolean
    ): OpMpExecutor<MpRequestInfo, NameEnquiryResult> {
        val permission = OpMpPackage<MpRequestInfo, NameEnquiryResult>(request, NameEnquiryResult::class.java, NameEnquiryTask::class.java)
        if (isUseCache) {
            // When isUseCache is false, the cache config is ignored even if it is non-null.
            permission.addCache(cacheConfig)
        }
        return OpMpExpress.pack(permission)
    }

    override suspend fun nameEnquiryAsync(
        request: NameEnquiryRequest,
        cacheConfig: CacheConfig?,
        isUseCache: Boolean
    ): NameEnquiryResult {
        // Moves the blocking execute call off the caller's thread.
        return withContext(Dispatchers.IO){
            val permission = OpMpPackage<MpRequestInfo, NameEnquiryResult>(request, NameEnquiryResult::class.java, NameEnquiryTask::class.java)
            if (isUseCache) {
                permission.addCache(cacheConfig)
            }
            OpMpExpress.pack(permission).execute()
        }
    }
}
