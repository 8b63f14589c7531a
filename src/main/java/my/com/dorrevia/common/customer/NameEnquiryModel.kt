/*
 * Wraps the name enquiry service for callers by building the request, choosing whether to cache
 * and persisting fresh results. The callback path and the suspend path both set the request tag to
 * the login ID when caching is asked for, pass the config from getCacheConfig, and call saveResult
 * on success, which writes KYC and nationality only for uncached calls.
 */
package my.com.dorrevia.common.customer

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import kotlin.jvm.JvmOverloads
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.cache.ICacheInterface
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.IPersonalInfoStorage
import org.json.JSONException
import org.json.JSONObject

/**
 * The service can be swapped for tests, and the injected constructor uses NameEnquiryService.
 */
class NameEnquiryModel(private val service: INameEnquiryService) {

    @Inject
    constructor() : this(NameEnquiryService())

    @VisibleForTesting
    fun getCacheConfig(useCache: Boolean): CacheConfig? = if (useCache){
        CacheConfig().apply {
            // 仅缓存已完成EKYC的结果
            cacheInterface = ICacheInterface { tag: String, response: String ->
                if (tag.isEmpty()){
                    false
                } else {
                    // Malformed JSON counts as not cacheable instead of throwing.
                    try {
                        "EKYC" == JSONObject(response).optString("kyc")
                    } catch (e: JSONException) {
                        false
                    }
                }
            }
        }
    } else null

    fun nameEnquiry(
        sessionId: String?,
        loginId: String?,
        useCache: Boolean = false,
        success: ((NameEnquiryResult) -> Unit)? = null,
        failure: ((OpMpException) -> Unit)? = null
    ) {
        val request = NameEnquiryRequest()
        request.sessionId = toValidString(sessionId)
        request.loginId = loginId
        if (useCache) {
            // The login ID doubles as the cache tag, so an empty login ID makes the filter refuse
            // to cache.
            request.tag = request.loginId
        }
        nameEnquiry(request, useCache, success, failure)
    }

    @JvmOverloads
    suspend fun nameEnquiryAsync(
        request: NameEnquiryRequest,
        useCache: Boolean = false
    ): NameEnquiryResult {
        if (useCache) {
            request.tag = request.loginId
        }
        val cacheConfig: CacheConfig? = getCacheConfig(useCache)
        val result = service.nameEnquiryAsync(request, cacheConfig, useCache)
        saveResult(useCache, result)
        return result
    }

    @VisibleForTesting
    fun saveResult(useCache: Boolean, result: NameEnquiryResult){
        if (!useCache){
            KeyValueStore.put("kyc", result.getKyc())
            val memberInfoStorage = IPersonalInfoStorage::class.java.provider()
            memberInfoStorage.saveNationality(toValidString(result.nationality))
        }
    }

    /**
     * Builds a request from the two IDs; unlike the callback form, it stores sessionId without
     * passing it through toValidString.
     */
    suspend fun nameEnquiryAsync(
        sessionId: String,
        loginId: String,
        useCache: Boolean = false
    ): NameEnquiryResult {
        val request = NameEnquiryRequest()
        request.sessionId = sessionId
        request.loginId = loginId
        return nameEnquiryAsync(request, useCache)
    }

    private fun nameEnquiry(
        request: NameEnquiryRequest,
        useCache: Boolean = false,
        success: ((NameEnquiryResult) -> Unit)?,
        failure: ((OpMpException) -> Unit)?
    ) {
        service.nameEnquiry(request, getCacheConfig(useCache), useCache)
            .enqueue(object : OpMpListener<NameEnquiryResult> {
                // Success persists the result before the caller's optional callback sees it, and
                // failure skips saveResult entirely.
                override fun onSuccess(result: NameEnquiryResult) {
                    saveResult(useCache, result)
                    success?.invoke(result)
                }

                override fun onFailure(cause: OpMpException) {
                    failure?.invoke(cause)
                }
            })
    }
}
