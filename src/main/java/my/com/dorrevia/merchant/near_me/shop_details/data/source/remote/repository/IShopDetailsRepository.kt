/*
 * Declares the suspend calls that load a shop's details and its rewards from one ShopExtraInfo,
 * with each outcome wrapped in a CommonNetworkResultState.
 */
package my.com.dorrevia.merchant.near_me.shop_details.data.source.remote.repository

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.shop_details.data.dto.NearMeShopPromotion

interface IShopDetailsRepository {

    suspend fun getShopDetails(shopExtraInfo: ShopExtraInfo): CommonNetworkResultState<ShopDetail>
    suspend fun getShopRewards(shopExtraInfo: ShopExtraInfo): CommonNetworkResultState<NearMeShopPromotion>
}
