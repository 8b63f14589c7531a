/*
 * Declares the shop data contract: a suspend call for filter groups, and a suspend paged shop
 * query that takes criteria, a sort key, page size, page number, location and whether filters are
 * applied. Both calls return a CommonNetworkResultState.
 */
package my.com.dorrevia.merchant.near_me.shops.data.repo

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

interface IShopRepository {

    /**
     * Get all shop related filters
     */
    suspend fun getShopFilters(): CommonNetworkResultState<List<ShopFilterGroup>>

    /**
     * Get all shops
     */
    suspend fun getShops(
        criteriaMap: Map<String, Any>,
        sorting: String,
        pageSize: Int,
        page: Int,
        gpsData: GpsData,
        isAppliedFilter: Boolean,
    ): CommonNetworkResultState<PagingData<Shop>>
}
