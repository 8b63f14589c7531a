package my.com.dorrevia.merchant.near_me.shop_details.data.source.remote.repository

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.merchant.near_me.shop_details.data.dto.ShopDetailRewardsQueryRequestDTO
import my.com.dorrevia.merchant.near_me.shop_details.data.dto.ShopDetailsRewardsQueryResultDTO

/**
 * RPC contract; the operation type string selects the remote method, so renaming it breaks the
 * call.
 */
interface ShopDetailsRewardsTask : RpcTask {

    /**
     * Retrieves a shop's rewards info.
     * @param request Object whose extParams carry the shop's merchant, outlet and terminal ids
     */
    @OperationType(RPC_NEAR_ME_REWARDS_QUERY)
    fun queryRewards(request: ShopDetailRewardsQueryRequestDTO): ShopDetailsRewardsQueryResultDTO

    companion object {
        /**
         * Must match the server-side operation name exactly.
         */
        private const val RPC_NEAR_ME_REWARDS_QUERY =
            "ap.tngdwallet.promotion.nearme.infoquery"
    }
}
