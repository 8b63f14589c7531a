/*
 * Builds and sends the DuitNow RPC calls for the logged-in account: account id, status, receiver
 * wallet info and proxy enquiry. Each call creates its request by reflection, fills in the account
 * id from ILoginStorage, and wraps the request in an RpcPackage with its result type and
 * DuitnowTransferTask. A reflective invoker is set only when the package reports none yet. The
 * callback methods enqueue the package with a matching listener, while getDuitnowAccountIdAsync
 * runs the account-id executor synchronously on the IO dispatcher. Account-id requests can pass
 * through a cache that accepts only replies with an external id.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.internal.cache.ICacheInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.R
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowAccountIdRequest
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowAccountIdResult
import my.com.dorrevia.member.ILoginStorage

class DuitnowApiImpl : IDuitnowApi {
    override fun getDuitnowAccountId(useCache : Boolean,success : (String) -> Unit ,
                                     fail: ((code: String, message: String) -> Unit)?) {
        // The executor runs asynchronously and the listener decides whether the reply counts as
        // success. When fail is null, errors reach no callback.
        createDuitnowAccountIdExecutor(useCache).enqueue(DuitnowAccountIdListener(success,fail))
    }

    override suspend fun getDuitnowAccountIdAsync(useCache : Boolean) : String {
        // execute() blocks, so it runs on Dispatchers.IO instead of the caller's dispatcher. Any
        // exception thrown by execute reaches the caller.
        return withContext(Dispatchers.IO){
            val resp = createDuitnowAccountIdExecutor(useCache).execute()
            // Uses the same acceptance rule as DuitnowAccountIdListener, but a rejected reply
            // becomes a thrown RpcApiException with code -6000 instead of a fail callback with an
            // empty code.
            if (resp.success && !resp.externalId.isNullOrEmpty()) {
                return@withContext resp.externalId!!
            } else {
                throw RpcApiException(
                    "-6000",
                    translate("network.mpaas.errormsg.default", R.string.mpaas_error)
                )
            }
        }
    }
    override fun getDuitnowStatus(useCache : Boolean,
                                  success : (String) -> Unit ,
                                  fail: ((code: String, message: String) -> Unit)?
    ) {
        RpcExpress.pack(
            RpcPackage(
                DuitnowStatusRequest::class.java.newInstance().apply {
                    // The target id is read from login storage at call time, so the request uses
                    // whichever account is logged in at that moment.
                    targetId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
                },
                DuitnowStatusResult::class.java,
                DuitnowTransferTask::class.java
            ).apply {
                // The invoker is assigned only when the package reports none, so an invoker that
                // is already set is kept. The same rule applies to every package built here.
                if (!invokerInitialized) {
                    // The invoker calls the DuitnowTransferTask method that is looked up by its
                    // result and request types.
                    this.invoker = DuitnowStatusInvoker(
                        findMethod(
                            DuitnowTransferTask::class.java,
                            DuitnowStatusResult::class.java,
                            DuitnowStatusRequest::class.java
                        )
                    )
                }
            }
        ).enqueue(DuitnowStatusListener(success,fail))
    }


    override fun getReceiverWalletInfo(
        receiverAccountNo : String,
        success: (DuitNowQueryWalletInfoResult) -> Unit,
        fail: ((String, String) -> Unit)?
    ) {
        RpcExpress.pack(
            RpcPackage(
                DuitNowQueryWalletInfoRequest::class.java.newInstance().apply {
                    // Inside apply the parameter shadows the request property of the same name.
                    // Without this., the line would target the read-only parameter and not
                    // compile.
                    this.receiverAccountNo = receiverAccountNo
                    userId = provider(ILoginStorage::class.java).getAccountId()
                },
                DuitNowQueryWalletInfoResult::class.java,
                DuitnowTransferTask::class.java
            ).apply {
                if (!invokerInitialized) {
                    this.invoker = ReceiverWalletInfoInvoker(
                        findMethod(
                            DuitnowTransferTask::class.java,
                            DuitNowQueryWalletInfoResult::class.java,
                            DuitNowQueryWalletInfoRequest::class.java
                        )
                    )
                }
            }
        ).enqueue(ReceiverWalletInfoListener(success,fail))
    }

    /**
     * Unlike the id and status calls, the whole ProxyEnquiryResponse is handed to success.
     * Failures carry the exception's default message.
     */
    override fun enquiryProxy(success: (ProxyEnquiryResponse) -> Unit,fail: ((code: String, message: String) -> Unit)?) {
        RpcExpress.pack(
            RpcPackage(
                ProxyEnquiryRequest::class.java.newInstance().apply {
                    userId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
                },
                ProxyEnquiryResponse::class.java,
                DuitnowTransferTask::class.java
            ).apply {
                if (!invokerInitialized) {
                    this.invoker = ProxyEnquiryInvoker(
                        findMethod(
                            DuitnowTransferTask::class.java,
                            ProxyEnquiryResponse::class.java,
                            ProxyEnquiryRequest::class.java
                        )
                    )
                }
            }
        ).enqueue(ProxyEnquiryListener(success,fail))
    }
    /**
     * Shared by the callback and suspending account-id methods, so both send the same request with
     * the same cache setting. The executor is returned unsent, and the caller chooses enqueue or
     * execute.
     */
    private fun createDuitnowAccountIdExecutor(useCache : Boolean) : RpcExecutor<DuitnowAccountIdRequest, DuitnowAccountIdResult, DuitnowTransferTask>{
        return RpcExpress.pack(
            RpcPackage(
                DuitnowAccountIdRequest::class.java.newInstance().apply {
                    senderUserId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
                },
                DuitnowAccountIdResult::class.java,
                DuitnowTransferTask::class.java
            ).apply {
                // When useCache is true, a CacheConfig is added whose check decides which replies
                // the cache accepts.
                if (useCache){
                    this.addCache(CacheConfig().apply {
                        // The method reference is converted to ICacheInterface and receives the
                        // request and the response as strings.
                        this.cacheInterface = ICacheInterface(::checkDuitnowAccountIdResponse)
                    })
                }
                if (!invokerInitialized) {
                    this.invoker = DuitnowAccountIdInvoker(
                        findMethod(
                            DuitnowTransferTask::class.java,
                            DuitnowAccountIdResult::class.java,
                            DuitnowAccountIdRequest::class.java
                        )
                    )
                }
            }
        )
    }

    // Only responses that carry an external id are accepted by the cache.
    private fun checkDuitnowAccountIdResponse(request: String,response: String) : Boolean{
        // The request string is not consulted. For example, a response with success true and an
        // empty externalId parses fine but is rejected.
        val result = response.fromJson(DuitnowAccountIdResult::class.java)
        return result.success && !result.externalId.isNullOrEmpty()
    }
}
