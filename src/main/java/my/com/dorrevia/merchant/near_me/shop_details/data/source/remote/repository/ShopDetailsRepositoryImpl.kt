/*
 * Loads shop data by sending each request through a generated proxy and wrapping the outcome in
 * CommonNetworkResultState. Details go through a REST NetworkTask proxy and rewards through an RPC
 * proxy. Both proxies are created once per repository instance and then reused. Any Exception from
 * building the request, making the call or mapping the reply becomes Failure, so callers branch
 * only on the result state.
 */
package my.com.dorrevia.merchant.near_me.shop_details.data.source.remote.repository

import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.common.util.getUserId
import my.com.dorrevia.merchant.near_me.shop_details.data.dto.NearMeShopPromotion
import my.com.dorrevia.merchant.near_me.shop_details.data.dto.ShopDetailRewardsQueryRequestDTO
import my.com.dorrevia.merchant.near_me.shop_details.data.dto.ShopDetailsRequestDTO

class ShopDetailsRepositoryImpl : IShopDetailsRepository {
    private val task = NetworkTaskProxy.create(ShopDetailsTask::class.java)
    private val mpaasTask = RpcTaskProxy.create(ShopDetailsRewardsTask::class.java)

    override suspend fun getShopDetails(shopExtraInfo: ShopExtraInfo): CommonNetworkResultState<ShopDetail> =
        try {
            // Every details request carries the id from getUserId. Missing tpa fields are sent as
            // empty strings, and a null result gives a default ShopDetail as Success rather than a
            // Failure.
            val ret = getUserId().let { userId ->
                task.getShopDetails(
                    ShopDetailsRequestDTO(
                        userId = userId,
                        merchantId = shopExtraInfo.merchantId,
                        outletId = shopExtraInfo.outletId,
                        partnerMerchantId = shopExtraInfo.partnerMerchantId,
                        partnerOutletId = shopExtraInfo.partnerOutletId,
                        subMerchantId = shopExtraInfo.tpa?.subMerchantId ?: "",
                        terminalId = shopExtraInfo.tpa?.terminalId ?: ""
                    )
                ).result?.toShopDetails() ?: ShopDetail()
            }
            CommonNetworkResultState.Success(ret)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }

    override suspend fun getShopRewards(shopExtraInfo: ShopExtraInfo): CommonNetworkResultState<NearMeShopPromotion> =
        try {
            val ret = mpaasTask.queryRewards(
                ShopDetailRewardsQueryRequestDTO().apply {
                    // Rewards use a map of ids instead. The partner ids fill MERCHANT_ID and
                    // OUTLET_ID, and the plain merchantId and outletId fill the ABL_ keys. Absent
                    // tpa values stay null here rather than becoming empty strings.
                    extParams = mapOf(
                        "MERCHANT_ID" to shopExtraInfo.partnerMerchantId,
                        "OUTLET_ID" to shopExtraInfo.partnerOutletId,
                        "ABL_MERCHANT_ID" to shopExtraInfo.merchantId,
                        "ABL_OUTLET_ID" to shopExtraInfo.outletId,
                        "SUB_MERCHANT_ID" to (shopExtraInfo.tpa?.subMerchantId),
                        "TERMINAL_ID" to (shopExtraInfo.tpa?.terminalId)
                    )
                }
            ).toNearMeShopPromotion()
            CommonNetworkResultState.Success(ret)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
}
