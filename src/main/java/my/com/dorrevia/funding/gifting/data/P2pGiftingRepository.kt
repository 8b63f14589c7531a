/*
 * Gives coroutine callers access to the gift-card remote operations by running each call of a
 * proxied P2pGiftingRpcTask on a chosen dispatcher. The task's methods return their results
 * directly rather than suspending, so withContext moves that work off the caller's thread and
 * resumes the caller with the result. Every method forwards its request unchanged except
 * detailQuery, which first attaches a polling processor to the request.
 */
package my.com.dorrevia.funding.gifting.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.funding.transfers.model.ApCommonRecentContactRequest
import my.com.dorrevia.funding.transfers.model.ApCommonRecentContactResult

@Singleton
class P2pGiftingRepository(
    private val dispatcher: CoroutineDispatcher,
    mock: Mock?
) {

    /**
     * Built once per repository instance and shared by all methods; the injected constructor
     * passes null as the mock.
     */
    private val task: P2pGiftingRpcTask = RpcTaskProxy.create(P2pGiftingRpcTask::class.java, mock)

    /**
     * Used for injection, fixing the dispatcher to Dispatchers.IO with no mock, while the primary
     * constructor takes both explicitly.
     */
    @Inject
    constructor() : this(Dispatchers.IO, null)

    suspend fun getMainCategories(request: GiftMainCategoryRequest): GiftMainCategoryResult =
        withContext(dispatcher) {
            task.getMainCategories(request)
        }

    suspend fun getSubCategories(request: GiftSubCategoryRequest): GiftSubCategoryResult =
        withContext(dispatcher) {
            task.getSubCategories(request)
        }
    
    suspend fun getGiftThemeCategories(request: GiftThemeRequest): GiftThemeResult =
        withContext(dispatcher) {
            task.getGiftThemeCategories(request)
        }

    suspend fun createOrder(request: GiftCreateOrderRequest): GiftCreateOrderResult =
        withContext(dispatcher) {
            task.createOrder(request)
        }

    suspend fun detailQuery(request: GiftDetailQueryRequest): GiftDetailQueryResult =
        withContext(dispatcher) {
            // Mutates the caller's request, replacing any package builder it already had, so that
            // when the RPC package is built its polling processor is a
            // GiftSendingStatePollingProcessor; the cast adapts that processor to the
            // PollingProcessor<RpcResult> type the package field expects.
            request.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    rp.pollingProcessor =
                        GiftSendingStatePollingProcessor() as PollingProcessor<RpcResult>
                }
            }
            task.detailQuery(request)
        }

    /**
     * Uses the request and result types from the transfers model package rather than gifting
     * types.
     */
    suspend  fun recentContactList(
        request: ApCommonRecentContactRequest
    ): ApCommonRecentContactResult = withContext(dispatcher) { task.recentContactList(request) }

    suspend fun getGiftHistoryList(request: GiftHistoryListRequest): GiftHistoryListResult =
        withContext(dispatcher) {
            task.getGiftHistoryList(request)
        }

    /**
     * Returns the base RpcResult because this operation has no gifting-specific result type.
     */
    suspend fun updateGiftReadStatus(request: UpdateGiftReadStateRequest): RpcResult =
        withContext(dispatcher) {
            task.updateGiftReadState(request)
        }

}
