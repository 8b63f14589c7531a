/*
 * Wraps the money packet RPC calls behind suspend functions that run on an injected dispatcher.
 * Most calls copy account identity from ILoginStorage onto the request, then set a package builder
 * on the request. When the package is built, that builder adds a network-handle interceptor and
 * sometimes a verify or polling processor. The request then goes to one of two task proxies
 * created from the same mock. Each builder is set on the request before the task method is called,
 * so it is already in place when the call builds its package.
 */
package my.com.dorrevia.funding.moneypacket.common.data.repo

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.view.network.interceptor.CombinedProcessor
import my.com.dorrevia.common.view.network.interceptor.ConnectionWeakProcessor
import my.com.dorrevia.common.view.network.interceptor.GeneralNetworkHandleInterceptor
import my.com.dorrevia.common.view.network.interceptor.INetworkHandleProcessor
import my.com.dorrevia.common.view.network.interceptor.RateLimitProcessor
import my.com.dorrevia.common.view.network.interceptor.UnknownServerErrorProcessor
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignAssignDesignRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignAssignDesignResultDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.MoneyPacketCampaignTask
import my.com.dorrevia.funding.moneypacket.common.data.rpc.ClaimPacketRateLimitProcessor
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketCreateConsultRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketCreateConsultResult
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailResult
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketHistoryListRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketHistoryListResult
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketRpcTask
import my.com.dorrevia.funding.moneypacket.create.data.MoneyPacketCreateQueryPollingProcessor
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketActivityArgs
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateMoneyPacketVerifyProcessor
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateResultRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateResultRpcResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateRpcResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateViewRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateViewRpcResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.GoldOnBoardResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.GoldProfileResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.MoneyPacketCancelRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.MoneyPacketCancelResult
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketClaimQueryPollingProcessor
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketClaimQueryRequest
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketClaimQueryResult
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketDoClaimRequest
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketDoClaimResult
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketPreClaimRequest
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketPreClaimResult
import my.com.dorrevia.member.ILoginStorage

/**
 * Singleton repository. All of its state is fixed at construction: the dispatcher, the login
 * storage and the two task proxies. Every call gets its per-call settings from the request object
 * it is passed.
 */
@Singleton
class MoneyPacketRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val loginStorage: ILoginStorage,
    mock: Mock?,
) : IMoneyPacketRepository {

    /**
     * The injection path uses Dispatchers.IO, looks up ILoginStorage through provider, and passes
     * a null mock. The primary constructor lets a caller supply another dispatcher, storage or
     * mock instead.
     */
    @Inject
    constructor() : this(Dispatchers.IO, provider(ILoginStorage::class.java), null)

    /**
     * The proxy receives the constructor's mock argument directly, so with the injected
     * constructor it is created with null.
     */
    private val task = RpcTaskProxy.create(MoneyPacketRpcTask::class.java, mock)
    /**
     * Only assignCampaignDesign uses this second proxy; every other call goes through task.
     */
    private val campaignTask = RpcTaskProxy.create(MoneyPacketCampaignTask::class.java, mock)

    // Installs a network-handle interceptor on the request's RPC package, plus optional extra package setup.
    private fun <REQUEST : RpcRequest, RESULT : RpcResult> addNetworkHandle(
        request: REQUEST,
        processor: INetworkHandleProcessor<RESULT> = CombinedProcessor(),
        extraBuilder: ((RpcPackage<REQUEST, RESULT, MoneyPacketRpcTask>) -> Unit)? = null
    ) {
        // Plain assignment, so any packageBuilder the request already had is replaced rather than
        // chained.
        request.packageBuilder = object : RpcRequest.PackageBuilder {
            override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                // Unchecked cast that narrows the package to this call's request and result types.
                // It holds only if the package really belongs to a MoneyPacketRpcTask call for
                // these types.
                val pkg = rp as RpcPackage<REQUEST, RESULT, MoneyPacketRpcTask>
                val interceptor = GeneralNetworkHandleInterceptor<REQUEST, RESULT, MoneyPacketRpcTask>(
                    processor = processor
                )
                // Appends to the package's interceptor list, so interceptors already on it run
                // alongside this one.
                pkg.interceptors.add(interceptor)
                // Runs after the interceptor is added, so extra setup such as a verify processor
                // lands on the same package.
                extraBuilder?.invoke(pkg)
            }
        }
    }

    /**
     * Only sets the user id and calls the campaign proxy. It installs no network-handle
     * interceptor.
     */
    override suspend fun assignCampaignDesign(request: CampaignAssignDesignRequestDto): CampaignAssignDesignResultDto {
        return withContext(dispatcher) {
            request.userId = loginStorage.getAccountId()
            campaignTask.assignDesign(request)
        }
    }

    /**
     * Uses the default CombinedProcessor(), built with no arguments.
     */
    override suspend fun cancelPacket(request: MoneyPacketCancelRequest): MoneyPacketCancelResult {
        return withContext(dispatcher) {
            addNetworkHandle<MoneyPacketCancelRequest, MoneyPacketCancelResult>(request)
            request.userId = loginStorage.getAccountId()
            task.cancelPacket(request)
        }
    }

    override suspend fun create(request: CreateRpcRequest): CreateRpcResult {
        return withContext(dispatcher) {
            // The trailing lambda is the extraBuilder, so the create package gets both the default
            // interceptor and a create-specific verify processor.
            addNetworkHandle<CreateRpcRequest, CreateRpcResult>(request) { rp ->
                rp.verifyProcessor = CreateMoneyPacketVerifyProcessor()
            }
            request.userId = loginStorage.getAccountId()
            task.create(request)
        }
    }

    /**
     * Builds a fresh consult request and delegates to getCreateConsult, which does the dispatcher
     * switch and user id stamping. The result is returned together with the caller's origin as
     * activity args.
     */
    override suspend fun createConsult(from: From): SendMoneyPacketActivityArgs {
        val request = MoneyPacketCreateConsultRequest()
        val result = getCreateConsult(request)
        return SendMoneyPacketActivityArgs(
            from = from,
            consultResult = result
        )
    }

    /**
     * Sets no user id and adds no network-handle interceptor. The builder only attaches a polling
     * processor.
     */
    override suspend fun createResult(request: CreateResultRpcRequest): CreateResultRpcResult {
        return withContext(dispatcher) {
            // The builder reads retryFrequency and subsequentWaitTime from the captured request
            // when build runs, not when the builder is assigned.
            request.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    (rp as RpcPackage<CreateResultRpcRequest, CreateResultRpcResult, MoneyPacketRpcTask>).pollingProcessor =
                        MoneyPacketCreateQueryPollingProcessor(
                            request.retryFrequency,
                            request.subsequentWaitTime
                        )
                }
            }
            task.createResult(request)
        }
    }

    override suspend fun createView(request: CreateViewRpcRequest): CreateViewRpcResult {
        return withContext(dispatcher) {
            addNetworkHandle<CreateViewRpcRequest, CreateViewRpcResult>(request)
            request.userId = loginStorage.getAccountId()
            task.createView(request)
        }
    }

    /**
     * The processor chain is connection-weak, claim-specific rate limit, then unknown server
     * error, in array order. preClaim uses the same three.
     */
    override suspend fun doClaim(request: MoneyPacketDoClaimRequest): MoneyPacketDoClaimResult {
        return withContext(dispatcher) {
            addNetworkHandle<MoneyPacketDoClaimRequest, MoneyPacketDoClaimResult>(
                request,
                CombinedProcessor(arrayOf(
                    ConnectionWeakProcessor(),
                    ClaimPacketRateLimitProcessor(),
                    UnknownServerErrorProcessor(),
                ))
            )
            request.userId = loginStorage.getAccountId()
            task.doClaim(request)
        }
    }

    override suspend fun getCreateConsult(request: MoneyPacketCreateConsultRequest): MoneyPacketCreateConsultResult {
        return withContext(dispatcher) {
            // Here the user id is set before the builder, the reverse of most calls. The two touch
            // separate fields, so the order does not change the outcome.
            request.userId = loginStorage.getAccountId()
            addNetworkHandle<MoneyPacketCreateConsultRequest, MoneyPacketCreateConsultResult>(request)
            task.moneyPacketCreateConsult(request)
        }
    }

    override suspend fun getMoneyPacketDetail(
        request: MoneyPacketDetailRequest,
        networkHandleProcessor: INetworkHandleProcessor<MoneyPacketDetailResult>?
    ): MoneyPacketDetailResult {
        return withContext(dispatcher) {
            // A null processor means no builder is set here at all, so the request keeps whatever
            // packageBuilder the caller gave it.
            networkHandleProcessor?.let {
                addNetworkHandle(request, it)
            }
            request.userId = loginStorage.getAccountId()
            // Detail and history list are the only calls that also stamp the session id and login
            // id.
            request.sessionId = loginStorage.getSessionId()
            request.loginId = loginStorage.getLoginId()
            task.moneyPacketDetail(request)
        }
    }

    override suspend fun getMoneyPacketList(
        request: MoneyPacketHistoryListRequest,
        networkHandleProcessor: INetworkHandleProcessor<MoneyPacketHistoryListResult>?
    ): MoneyPacketHistoryListResult {
        return withContext(dispatcher) {
            networkHandleProcessor?.let {
                addNetworkHandle(request, it)
            }
            request.userId = loginStorage.getAccountId()
            request.sessionId = loginStorage.getSessionId()
            request.loginId = loginStorage.getLoginId()
            task.moneyPacketHistoryList(request)
        }
    }

    override suspend fun goldOnBoard(request: RpcRequest): GoldOnBoardResult {
        return withContext(dispatcher) {
            // Reuses the caller's extParams map when present and creates one only when it is null.
            // An existing metaInfo entry is overwritten.
            val extParams = request.extParams ?: mutableMapOf()
            extParams["metaInfo"] =
                UapWrapperDefaults.getEnvDataDefault(UapWrapper.getInstance(), ClientHelper.getClient().context)
            request.extParams = extParams
            // Uses the generic RateLimitProcessor rather than the claim one. The lambda sets a
            // risk verify processor on the package.
            addNetworkHandle<RpcRequest, GoldOnBoardResult>(request, CombinedProcessor(arrayOf(
                ConnectionWeakProcessor(),
                RateLimitProcessor()
            )), { rp ->
                rp.verifyProcessor = GoldPacketRiskVerify()
            })
            task.goldOnBoard(request)
        }
    }

    /**
     * Neither gold call stamps a user id from login storage.
     */
    override suspend fun goldProfile(request: RpcRequest): GoldProfileResult {
        return withContext(dispatcher) {
            addNetworkHandle<RpcRequest, GoldProfileResult>(
                request,
                CombinedProcessor(arrayOf(
                    ConnectionWeakProcessor(),
                    RateLimitProcessor()
                ))
            )
            task.goldProfile(request)
        }
    }

    /**
     * Same interceptor chain as doClaim, set before the user id is written.
     */
    override suspend fun preClaim(request: MoneyPacketPreClaimRequest): MoneyPacketPreClaimResult {
        return withContext(dispatcher) {
            addNetworkHandle<MoneyPacketPreClaimRequest, MoneyPacketPreClaimResult>(
                request,
                CombinedProcessor(arrayOf(
                    ConnectionWeakProcessor(),
                    ClaimPacketRateLimitProcessor(),
                    UnknownServerErrorProcessor()
                ))
            )
            request.userId = loginStorage.getAccountId()
            task.preClaim(request)
        }
    }

    override suspend fun queryClaimResult(request: MoneyPacketClaimQueryRequest): MoneyPacketClaimQueryResult {
        return withContext(dispatcher) {
            // The builder is the same shape as createResult's but uses the claim query polling
            // processor. Unlike createResult, this call also sets the user id.
            request.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    (rp as RpcPackage<MoneyPacketClaimQueryRequest, MoneyPacketClaimQueryResult, MoneyPacketRpcTask>).pollingProcessor =
                        MoneyPacketClaimQueryPollingProcessor(
                            request.retryFrequency,
                            request.subsequentWaitTime
                        )
                }
            }
            request.userId = loginStorage.getAccountId()
            task.queryClaimResult(request)
        }
    }
}
