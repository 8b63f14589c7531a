/*
 * Wraps a PromotionTask RPC proxy in suspend functions that each switch to the injected dispatcher
 * before calling it. Some calls attach extra behaviour to their request through a PackageBuilder.
 * The apply-info queries install a polling processor, and the loyalty redeem view installs a
 * verify processor. The three applyInfoQuery variants share doApplyInfoQuery and differ only in
 * the polling condition they pass. They return null without any RPC when the query config read at
 * construction is missing or has a num of zero or less.
 */
package my.com.dorrevia.promo.repo

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.cashback.model.rpc.PromotionTask
import my.com.dorrevia.common.cashback.model.rpc.RewardsPointQueryResult
import my.com.dorrevia.common.cashback.model.rpc.RewardsQueryRequest
import my.com.dorrevia.common.cashback.model.rpc.RewardsQueryResult
import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryRequest
import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryResult
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpccore.VerifyProcessor
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.promo.data.ApplyInfoQueryV2Request
import my.com.dorrevia.promo.data.ApplyInfoQueryV2Response
import my.com.dorrevia.promo.data.LoyaltyRedeemRequest
import my.com.dorrevia.promo.data.LoyaltyRedeemResponse
import my.com.dorrevia.promo.data.LoyaltyRedeemViewRequest
import my.com.dorrevia.promo.data.LoyaltyRedeemViewResponse

@ActivityRetainedScoped
class PromotionRepository(private val dispatcher: CoroutineDispatcher, private val mock: Mock?) {
    /**
     * Built once per instance from the mock argument, which is null when Hilt uses the no-arg
     * constructor.
     */
    private val task = RpcTaskProxy.create(PromotionTask::class.java, mock)
    /**
     * Read once because it is a val, so later changes in PromotionAmcsCenter are not seen by this
     * instance's apply-info queries.
     */
    private val promoQueryConfig = PromotionAmcsCenter.getPromoQueryConfig()

    /**
     * Waits the configured first delay, then queries with polling driven by the config and the given condition.
     * Returns null when no usable config is available.
     */
    private suspend fun doApplyInfoQuery(
        request: ApplyInfoQueryRequest,
        pollingCondition: PromoQueryPollingProcessor.PollingCondition
    ): ApplyInfoQueryResult? {
        // A missing or unusable config returns null here, before any delay or RPC.
        val config = validConfig() ?: return null
        return withContext(dispatcher) {
            // Runs inside withContext, so the wait can be cancelled. For example, a firstTime of 2
            // holds off the first request for two seconds.
            delay(config.firstTime.seconds)
            // The builder is set on the caller's request object, replacing any builder already
            // there.
            request.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    // The interval is given in seconds and handed over in milliseconds, so an
                    // interval of 3 becomes 3000. The withContext scope is passed so the polling
                    // can use the current coroutine.
                    rp.pollingProcessor = PromoQueryPollingProcessor(
                        config.num,
                        config.interval.seconds.inWholeMilliseconds,
                        pollingCondition,
                        this@withContext
                    ) as PollingProcessor<RpcResult>
                }
            }
            task.applyInfoQuery(request)
        }
    }


    /**
     * Treats num of zero or less as no config. For example, num 0 yields null and the query is
     * skipped.
     */
    private fun validConfig() = promoQueryConfig?.takeIf { it.num > 0 }

    suspend fun applyInfoQueryAll(request: ApplyInfoQueryRequest): ApplyInfoQueryResult? {
        return doApplyInfoQuery(request, AllPromoQueryPollingCondition())
    }

    suspend fun applyInfoQueryLoyaltyExcept(request: ApplyInfoQueryRequest): ApplyInfoQueryResult? {
        return doApplyInfoQuery(request, LoyaltyExceptPollingCondition())
    }

    suspend fun applyInfoQueryLoyaltyOnly(request: ApplyInfoQueryRequest): ApplyInfoQueryResult? {
        return doApplyInfoQuery(request, LoyaltyOnlyPollingCondition())
    }

    suspend fun applyInfoQueryV2(request: ApplyInfoQueryV2Request): ApplyInfoQueryV2Response {
        return withContext(dispatcher) {
            request.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    // Unlike the V1 path, this reads the retry settings from PromotionAmcsCenter
                    // on every call, has no first delay, and has no null gate.
                    rp.pollingProcessor = PromoQueryPollingProcessorV2(
                        PromotionAmcsCenter.postPaymentPromoRetryCount,
                        PromotionAmcsCenter.postPaymentPromoRetryInterval,
                        this@withContext,
                    ) as PollingProcessor<RpcResult>
                }
            }
            task.applyInfoQueryV2(request)
        }
    }

    suspend fun loyaltyRedeemView(request: LoyaltyRedeemViewRequest): LoyaltyRedeemViewResponse {
        return withContext(dispatcher) {
            request.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    // Only a verify processor is attached here, so this request is not polled.
                    rp.verifyProcessor = PromoVerifyProcessor() as VerifyProcessor<RpcRequest, RpcResult>
                }
            }
            task.redeemLoyaltyVoucherView(request)
        }
    }

    suspend fun oldRewardQuery(request: RewardsQueryRequest): RewardsQueryResult? {
        // Plain call on the dispatcher, with no package builder.
        return withContext(dispatcher) { task.oldRewardQuery(request) }
    }

    suspend fun redeemVoucher(request: LoyaltyRedeemRequest): LoyaltyRedeemResponse {
        return withContext(dispatcher) {
            task.redeemLoyaltyVoucher(request)
        }
    }

    suspend fun rewardQuery(): RewardsPointQueryResult? {
        // Sends an empty RpcRequest because this query takes no parameters.
        return withContext(dispatcher) { task.rewardQuery(RpcRequest()) }
    }

    /**
     * Constructor used by Hilt injection: it runs calls on Dispatchers.IO and passes no mock.
     */
    @Inject
    constructor() : this(Dispatchers.IO, null)
}
