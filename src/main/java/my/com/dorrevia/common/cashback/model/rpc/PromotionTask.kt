/*
 * Declares the promotion and loyalty remote calls. Each method is bound to a remote operation by
 * its @OperationType string and returns a typed response. The methods cover point queries, voucher
 * redemption and its preview, and the two versions of the apply-info query.
 */
package my.com.dorrevia.common.cashback.model.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryRequest
import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryResult
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.promo.data.ApplyInfoQueryV2Request
import my.com.dorrevia.promo.data.ApplyInfoQueryV2Response
import my.com.dorrevia.promo.data.LoyaltyRedeemRequest
import my.com.dorrevia.promo.data.LoyaltyRedeemResponse
import my.com.dorrevia.promo.data.LoyaltyRedeemViewRequest
import my.com.dorrevia.promo.data.LoyaltyRedeemViewResponse

interface PromotionTask : RpcTask {

    /**
     * Takes a plain RpcRequest because this point query sends no fields of its own. The operation
     * string matches REWARDS_QUERY.
     */
    @OperationType("ap.tngdwallet.promotion.loyalty.point.query")
    fun rewardQuery(rpcRequest: RpcRequest): RewardsPointQueryResult

    /**
     * Redeems a loyalty voucher. redeemLoyaltyVoucherView uses its own request type and maps to
     * the separate redeem.view operation.
     */
    @OperationType("ap.tngdwallet.promotion.loyalty.redeem")
    fun redeemLoyaltyVoucher(rpcRequest: LoyaltyRedeemRequest): LoyaltyRedeemResponse

    @OperationType("ap.tngdwallet.promotion.loyalty.redeem.view")
    fun redeemLoyaltyVoucherView(rpcRequest: LoyaltyRedeemViewRequest): LoyaltyRedeemViewResponse

    /**
     * Older rewards query, whose operation string matches OLD_REWARDS_QUERY. It takes promotion
     * event codes and also returns voucher counts.
     */
    @OperationType("ap.tngdwallet.promotion.rewards.query")
    fun oldRewardQuery(rewardRequest: RewardsQueryRequest): RewardsQueryResult

    @OperationType("ap.tngdwallet.promotion.applyinfoquery")
    fun applyInfoQuery(rpcRequest: ApplyInfoQueryRequest): ApplyInfoQueryResult

    /**
     * Version two of applyInfoQuery, with its own request and response types and a separate
     * operation string.
     */
    @OperationType("ap.tngdwallet.promotion.applyinfoquery.v2")
    fun applyInfoQueryV2(rpcRequest: ApplyInfoQueryV2Request): ApplyInfoQueryV2Response
}
