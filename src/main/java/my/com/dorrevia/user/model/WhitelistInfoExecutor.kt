/*
 * Builds and runs whitelist-check requests for a module through OpMpExpress executors, each
 * carrying the optional mock passed to the constructor. The ABL check reads the session ID, login
 * ID and program code from ILoginStorage. It runs the blocking execute() on Dispatchers.IO and can
 * attach a cache that reuses only responses whose statusCode is "00". The plain check takes its
 * identifiers from the caller and offers a callback form using enqueue and a suspend form using
 * execute on IO. The plain check never uses a cache.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.internal.cache.ICacheInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.processor.AblWhitelistProcessor
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.rpc.AblWhiteListCheckRequest
import my.com.dorrevia.user.rpc.AblWhitelistCheckResponse
import my.com.dorrevia.user.rpc.IWhitelistInfoApi
import my.com.dorrevia.user.rpc.WhiteListCheckRequest
import my.com.dorrevia.user.rpc.WhiteListTask
import my.com.dorrevia.user.rpc.WhitelistCheckResponse

/**
 * 提供白名单检查请求
 */
class WhitelistInfoExecutor(private val mock: Mock? = null) : IWhitelistInfoApi {
    /**
     * The four identifiers are copied into the request unchanged. With useCache, the cache
     * validator parses the stored JSON into AblWhitelistCheckResponse and treats it as usable only
     * when statusCode equals "00". The AblWhitelistProcessor is registered together with that
     * cache config, so no processor is added when caching is off.
     */
    private fun createAblWhitelistRequest(sessionId: String, loginId: String, moduleName: String, programCode: String, useCache: Boolean): OpMpExecutor<MpRequestInfo, AblWhitelistCheckResponse> {
        val req = AblWhiteListCheckRequest().apply {
            this.loginId = loginId
            this.sessionId = sessionId
            this.moduleName = moduleName
            this.programCode = programCode
        }
        return OpMpExpress.pack(OpMpPackage<MpRequestInfo, AblWhitelistCheckResponse>(req, AblWhitelistCheckResponse::class.java,
            WhiteListTask::class.java).addMock(mock).apply {
            if (useCache) {
                val config = CacheConfig().apply {
                    cacheInterface = ICacheInterface { _, response ->
                        val responseBean = fromJson(response, AblWhitelistCheckResponse::class.java)
                        responseBean.statusCode == "00"
                    }
                }
                addCache(config, AblWhitelistProcessor())
            }
        })
    }

    /**
     * It fills the same request fields as the ABL variant but attaches no cache, so every call
     * goes through the executor with only the optional mock.
     */
    private fun createWhitelistRequest(sessionId: String, loginId: String, moduleName: String, programCode: String): OpMpExecutor<MpRequestInfo, WhitelistCheckResponse> {
        val req = WhiteListCheckRequest().apply {
            this.loginId = loginId
            this.sessionId = sessionId
            this.moduleName = moduleName
            this.programCode = programCode
        }
        return OpMpExpress.pack(OpMpPackage<MpRequestInfo, WhitelistCheckResponse>(req, WhitelistCheckResponse::class.java,
            WhiteListTask::class.java).addMock(mock))
    }

    /**
     * The ILoginStorage lookup runs on the caller's dispatcher, while the session ID, login ID and
     * program code getters are read inside the IO block, just before the blocking execute().
     */
    override suspend fun isAblUserWhitelist(module: String, useCache: Boolean): AblWhitelistCheckResponse {
        val loginStorage = provider<ILoginStorage>()
        return withContext(Dispatchers.IO) {
            createAblWhitelistRequest(
                loginStorage.getSessionId(),
                loginStorage.getLoginId(),
                module,
                loginStorage.getProgramCode(),
                useCache
            ).execute()
        }
    }

    /**
     * This form does not switch dispatchers itself; how and where the listener is called is left
     * to the executor's enqueue.
     */
    override fun isUserWhitelist(sessionId: String,
                                 loginId: String,
                                 module: String,
                                 programCode: String,
                                 listener: OpMpListener<WhitelistCheckResponse>) {
        createWhitelistRequest(sessionId, loginId, module, programCode).enqueue(listener)
    }

    /**
     * The blocking execute() runs on Dispatchers.IO, so the caller's dispatcher is suspended
     * instead of blocked, and any exception from execute() propagates to the caller.
     */
    override suspend fun isUserWhitelistAsync(
        sessionId: String,
        loginId: String,
        module: String,
        programCode: String
    ): WhitelistCheckResponse {
        return withContext(Dispatchers.IO) {
            createWhitelistRequest(sessionId, loginId, module, programCode).execute()
        }
    }
}
