/*
 * Declares the remote calls for shop filter groups and paged shop lists; both suspend and return
 * their outcome wrapped in a CommonNetworkResultState.
 */
package my.com.dorrevia.merchant.near_me.shops.data.source.remote.repository

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

interface IShopRemoteDataSource {
    suspend fun getShopFilters(): CommonNetworkResultState<List<ShopFilterGroup>>

    /**
     * page and pageSize pick the slice to fetch, and sorting is a numeric sort key passed as a
     * string.
     */
    suspend fun getShops(
        criteriaMap: Map<String, Any>,
        sorting: String,
        pageSize: Int,
        page: Int,
        gpsData: GpsData
    ): CommonNetworkResultState<PagingData<Shop>>
}
