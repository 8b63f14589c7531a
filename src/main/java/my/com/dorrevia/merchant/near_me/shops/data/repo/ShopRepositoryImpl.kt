/*
 * Serves shop filters straight from the remote source, and shop pages remote-first with a local
 * cache behind them. A successful unfiltered first page replaces the cache contents. A
 * weak-network failure on an unfiltered first page falls back to the cached shops, returned as one
 * page. Every other result passes through from the remote source.
 */
package my.com.dorrevia.merchant.near_me.shops.data.repo

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.isWeakNetwork
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.merchant.near_me.shops.data.source.local.IShopLocalDataSource
import my.com.dorrevia.merchant.near_me.shops.data.source.remote.repository.IShopRemoteDataSource
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import javax.inject.Inject

class ShopRepositoryImpl @Inject constructor(
    private val shopRemoteDataSource: IShopRemoteDataSource,
    private val shopLocalDataSource: IShopLocalDataSource
) : IShopRepository {

    override suspend fun getShopFilters(): CommonNetworkResultState<List<ShopFilterGroup>> {
        return shopRemoteDataSource.getShopFilters()
    }

    override suspend fun getShops(
        criteriaMap: Map<String, Any>,
        sorting: String,
        pageSize: Int,
        page: Int,
        gpsData: GpsData,
        isAppliedFilter: Boolean,
    ): CommonNetworkResultState<PagingData<Shop>> {
        // isAppliedFilter is not sent to the remote source; it only decides caching and fallback
        // below.
        val result = shopRemoteDataSource.getShops(criteriaMap, sorting, pageSize, page, gpsData)

        when (result) {
            is CommonNetworkResultState.Success -> {
                // The cache keeps just the most recent unfiltered first page. Later
                // pages are never stored, so it never holds a partial list.
                if (page == 1 && !isAppliedFilter) {
                    insertIntoLocalDb(result.data.items)
                }
                return CommonNetworkResultState.Success(result.data)
            }

            is CommonNetworkResultState.Failure -> {
                if (shouldGetFromLocalDb(isAppliedFilter, result, page)) {
                    val localShops = shopLocalDataSource.getShops()
                    // Wrap cached shops in a single, final page
                    if (localShops.isNotEmpty()) {
                        // For example, 12 cached shops give Pagination(1, 12, false) wrapping all
                        // 12.
                        val pagination = Pagination(1, localShops.size, false)
                        val dataResponse = PagingData(pagination, localShops)
                        return CommonNetworkResultState.Success(dataResponse)
                    }
                }

                // Reached when fallback is not allowed or the cache is empty; the remote throwable
                // is returned unchanged.
                return CommonNetworkResultState.Failure(result.throwable)
            }
        }
    }

    private suspend fun insertIntoLocalDb(shops: List<Shop>) {
        // coroutineScope waits for the launched job, so getShops returns only after the rows are
        // replaced, and a failure in either call propagates to the caller.
        coroutineScope {
            launch {
                // Deleting first keeps the cache to this one page instead of piling up earlier
                // results.
                shopLocalDataSource.deleteAll()
                shopLocalDataSource.insertShops(shops)
            }
        }
    }

    private fun shouldGetFromLocalDb(
        isAppliedFilter: Boolean,
        result: CommonNetworkResultState.Failure,
        page: Int,
    ): Boolean {
        // All three must hold: no filter, page 1, and a failure that isWeakNetwork reports as a
        // weak network.
        return !isAppliedFilter && result.isWeakNetwork() && page == 1
    }
}
