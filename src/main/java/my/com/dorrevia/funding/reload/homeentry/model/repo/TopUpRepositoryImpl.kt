/*
 * Runs the top-up, reload-pin and card RPC calls through one proxied TopUpTask, and switches each
 * call onto a coroutine dispatcher. Each suspend method calls withContext(dispatcher) and hands
 * its request to the task method that matches it. Before that, some methods fill the request from
 * ILoginStorage, and the pay methods attach a PackageBuilder that adds processors and interceptors
 * to the RPC package. The two nested interceptors wrap the chain: one adds to the request before
 * calling proceed, and the other reads the result after proceed returns so it can send a tracking
 * event.
 */
package my.com.dorrevia.funding.reload.homeentry.model.repo

import dagger.hilt.android.scopes.ActivityRetainedScoped
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.DefaultCommonProcessor
import my.com.dorrevia.common.internal.rpccore.RpcInterceptor
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.reload.autoreload.rpc.APlusDeleteCardRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.CardOwnershipSetRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.QueryAdminFeeRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.QueryAdminFeeResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.RecentCardListRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.RecentCardListResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpMainRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpMainResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayQueryPollingProcessor
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayQueryRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayQueryResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayVerifyProcessor
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayWithNewCardRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpTask
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinConsultRequest
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinConsultResult
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinRequest
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinResult
import my.com.dorrevia.member.ILoginStorage
import java.security.NoSuchAlgorithmException
import javax.inject.Inject

/**
 * The primary constructor receives the dispatcher that runs every call and an optional Mock, which
 * is passed to RpcTaskProxy.create when the task is built.
 */
@ActivityRetainedScoped
class TopUpRepositoryImpl(
                          private val dispatcher: CoroutineDispatcher,
                          private val mock: Mock?,
                          private val loginStorage: ILoginStorage
) : ITopUpRepository {
    
    /**
     * Hilt injects this constructor, which sets the dispatcher to Dispatchers.IO and the mock to
     * null.
     */
    @Inject
    constructor(loginStorage: ILoginStorage) : this(Dispatchers.IO, null, loginStorage)
    
    /**
     * Created once when the repository is constructed and shared by every method, so the mock is
     * fixed for the life of the instance.
     */
    private val task = RpcTaskProxy.create(TopUpTask::class.java, mock)
    /**
     * The task call runs inside withContext(dispatcher), and the caller suspends until it returns;
     * every method below follows the same pattern.
     */
    override suspend fun deleteCard(request: APlusDeleteCardRequest): RpcResult = withContext(dispatcher) {
        task.deleteCard(request)
    }
    
    override suspend fun queryAdminFee(request: QueryAdminFeeRequest): QueryAdminFeeResult = withContext(dispatcher) {
        task.queryAdminFee(request)
    }
    
    override suspend fun recentCardListQuery(request: RecentCardListRequest): RecentCardListResult {
        return withContext(dispatcher) {
            task.recentCardListQuery(request)
        }
    }
    
    override suspend fun reloadPinConsult(request: ReloadPinConsultRequest): ReloadPinConsultResult {
        // The session, login and account ids are written into the caller's request object before
        // the dispatcher switch, so the storage reads happen on the caller's context.
        request.let {
            it.sessionId = loginStorage.getSessionId()
            it.loginId = loginStorage.getLoginId()
            it.userId = loginStorage.getAccountId()
        }
        return withContext(dispatcher) {
            task.reloadPinConsult(request)
        }
    }
    
    override suspend fun reloadPinSubmit(request: ReloadPinRequest): ReloadPinResult {
        // Only the session id and login id are set here; userId keeps whatever value the caller
        // supplied.
        request.let {
            it.sessionId = loginStorage.getSessionId()
            it.loginId = loginStorage.getLoginId()
        }
        return withContext(dispatcher) {
            task.reloadPinSubmit(request)
        }
    }
    
    override suspend fun setCardOwnership(request: CardOwnershipSetRequest): RpcResult {
        return withContext(dispatcher) {
            task.setCardOwnerShip(request)
        }
    }
    
    override suspend fun topUpMain(request: TopUpMainRequest): TopUpMainResult = withContext(dispatcher) {
        task.topUpMain(request)
    }
    
    override suspend fun topUpPay(request: TopUpPayRequest): CashierRpcResult = withContext(dispatcher) {
        // The builder is stored on the request and receives the package built for it. It casts the
        // generic package to the concrete top-up types without a check and installs
        // TopUpPayVerifyProcessor.
        request.packageBuilder = object : RpcRequest.PackageBuilder {
            override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                rp as RpcPackage<TopUpPayRequest, CashierRpcResult, TopUpTask>
                rp.verifyProcessor = TopUpPayVerifyProcessor()
            }
        }
        task.topUpPay(request)
    }
    
    override suspend fun topUpPayQuery(request: TopUpPayQueryRequest): TopUpPayQueryResult {
        return withContext(dispatcher) {
            // Installs the polling processor and a new tracking interceptor on each call, so the
            // tracking event fires only for this query's result.
            request.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    rp as RpcPackage<TopUpPayQueryRequest, TopUpPayQueryResult, TopUpTask>
                    rp.pollingProcessor = TopUpPayQueryPollingProcessor()
                    rp.interceptors.add(TopUpPayQueryTrackInterceptor())
                }
            }
            task.topUpPayQuery(request)
        }
    }
    
    override suspend fun topUpPayWithNewCard(request: TopUpPayWithNewCardRequest): CashierRpcResult{
        return withContext(dispatcher){
            // Adds the same verify processor as topUpPay, and also appends AddEnvInfoInterceptor
            // so the request is filled in before it is sent.
            request.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    (rp as RpcPackage<TopUpPayRequest, CashierRpcResult, TopUpTask>).verifyProcessor = TopUpPayVerifyProcessor()
                    // add env info
                    (rp as RpcPackage<TopUpPayWithNewCardRequest, CashierRpcResult, TopUpTask>).interceptors.add(AddEnvInfoInterceptor())
                }
            }
            task.topUpPayWithNewCard(request)
        }
    }
    
    /**
     * Modifies the outgoing new-card request, then passes the same wrapper on down the chain.
     */
    class AddEnvInfoInterceptor : RpcInterceptor<TopUpPayWithNewCardRequest, CashierRpcResult, TopUpTask> {
        /**
         * Built once per interceptor instance, using the context of the global client.
         */
        private val processor = DefaultCommonProcessor<TopUpPayWithNewCardRequest>(ClientHelper.getClient().context)

        @Throws(IllegalAccessException::class, InterruptedException::class, NoSuchAlgorithmException::class)
        override fun intercept(chain: RpcInterceptor.Chain<TopUpPayWithNewCardRequest, CashierRpcResult, TopUpTask>): CashierRpcResult {
            // The cast depends on this interceptor being added only to topUpPayWithNewCard
            // packages.
            val requestTemp = chain.wrapper.request as TopUpPayWithNewCardRequest
            // The common processor runs on the request before extendInfo is written, and the flag
            // is then stored as text, so true becomes "true".
            processor.process(requestTemp)
            val extendInfo= requestTemp.envInfo.extendInfo
            extendInfo["isDuplicateCard"] = requestTemp.isDuplicateCard.toString()
            return chain.proceed(chain.wrapper)
        }
    }
    
    /**
     * Proceeds first and inspects the result afterwards, so tracking never delays or changes the
     * request.
     */
    class TopUpPayQueryTrackInterceptor : RpcInterceptor<TopUpPayQueryRequest, TopUpPayQueryResult, TopUpTask> {
        @Throws(IllegalAccessException::class, InterruptedException::class, NoSuchAlgorithmException::class)
        override fun intercept(chain: RpcInterceptor.Chain<TopUpPayQueryRequest, TopUpPayQueryResult, TopUpTask>): TopUpPayQueryResult {
            val result = chain.proceed(chain.wrapper)
            try {
                // Tracking happens only when processingStatus equals "success". A null attributes
                // or an empty channel list skips it, and only the first channel is reported,
                // labelled "card" when topupPay is true and "fpx" otherwise.
                if ((result.attributes?.processingStatus) == "success"){
                    result.attributes?.channels?.firstOrNull()?.run {
                        CleverTapTracker.reloadTransaction(this.payAmount?.amount,if(this.topupPay)"card" else "fpx",channelIndex,result.cashierOrderId)
                    }
                    
                }
            } catch (e: Exception) {
                // Any exception thrown while tracking is logged and swallowed, so the caller still
                // receives the unchanged query result.
                LogUtils.e(e,true)
            }
            return result
        }
    }
}
