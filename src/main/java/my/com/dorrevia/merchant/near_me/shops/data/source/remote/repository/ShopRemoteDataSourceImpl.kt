/*
 * Fetches shop filters and paged shops through a ShopTask built by NetworkTaskProxy, and maps the
 * responses to domain types. getShopFilters puts a fixed sort group ahead of the groups from the
 * server. getShops builds a ShopRequestDTO, then attaches mobile env info that carries the GPS
 * coordinates. Any Exception becomes a Failure, and a null response result becomes an empty
 * Success.
 */
package my.com.dorrevia.merchant.near_me.shops.data.source.remote.repository

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoProvider
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType
import my.com.dorrevia.merchant.common.util.userId
import my.com.dorrevia.merchant.near_me.shops.data.dto.ShopFilterRequest
import my.com.dorrevia.merchant.near_me.shops.data.dto.ShopRequestDTO
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

/**
 * Sort keys stay strings in filter items and selection sets; getShops parses the chosen key back
 * to an Int for the request.
 */
const val NEAREST_SORTING_KEY = "1"
const val RATING_LOW_SORTING_KEY = "2"
const val RATING_HIGH_SORTING_KEY = "3"

class ShopRemoteDataSourceImpl : IShopRemoteDataSource {

    private val task = NetworkTaskProxy.create(ShopTask::class.java)
    /**
     * Created once per instance and reused by every getShopFilters call; its selected and editing
     * sets both start at the nearest key.
     */
    private val sortFilter = ShopFilterGroup(
        isEnabled = true,
        title = "Nearest",
        selectedFilters =  setOf("1"),
        editingFilters = setOf("1"),
        type = ShopFilterType.SORT,
        items = arrayListOf(
            ShopFilterItem("Nearest (default)", NEAREST_SORTING_KEY),
            ShopFilterItem("Rating: High to low", RATING_LOW_SORTING_KEY),
            ShopFilterItem("Rating: Low to high", RATING_HIGH_SORTING_KEY)
        )
    )

    private fun addDefaultSorting(): Set<String> {
        return emptySet()
    }

    /**
     * Copies the list so that inserting the sort group at index 0 leaves the caller's list
     * untouched; for example, two server groups come back as three.
     */
    private fun addSortingToFirstIndex(groups: List<ShopFilterGroup>): List<ShopFilterGroup> {
        val list = groups.toMutableList()
        list.add(0, sortFilter)
        return list.toList()
    }

    override suspend fun getShopFilters(): CommonNetworkResultState<List<ShopFilterGroup>> {
        return try {
            val apiResponse = task.getShopFilters(ShopFilterRequest())
            val list = apiResponse.result?.let {
                val filterGroups = it.toFilterGroups()
                addSortingToFirstIndex(filterGroups)
            } ?: emptyList()
            CommonNetworkResultState.Success(list)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }

    override suspend fun getShops(
        criteriaMap: Map<String, Any>,
        sorting: String,
        pageSize: Int,
        page: Int,
        gpsData: GpsData
    ): CommonNetworkResultState<PagingData<Shop>> {
        return try {

            // A sorting value that is not a number, such as "abc", falls back to 1, the nearest
            // key; "3" is sent as 3.
            val query = ShopRequestDTO(
                userId = userId,
                pageNumber = page,
                pageSize = pageSize,
                filter = criteriaMap,
                sorting = sorting.toIntOrNull() ?: NEAREST_SORTING_KEY.toInt()
            )

            // A failed cast here, or a null mobileEnvInfo at the !! below, throws and is returned
            // as a Failure.
            val envInfoJ =
                (EnvInfoProvider.getEnvInfo().toNetworkEnvInfo().extendInfo) as JSONObject
            query.envInfo = with(NetworkTaskProxy) { provider<ILoginStorage>().buildMobileInfo() }
                .mobileEnvInfo!!.copy(
                extendInfo = envInfoJ.apply {
                    // The coordinates go in as strings on this JSONObject, which then becomes
                    // extendInfo of the copied mobile env info.
                    put("Longitude", "${gpsData.longitude}")
                    put("Latitude", "${gpsData.latitude}")
                }
            )

            val fetchData = task.getShops(query)
            // A null result gives an empty PagingData inside Success, not a Failure.
            val resultPage =
                fetchData.result?.toShopPagination()
                    ?: PagingData()
            CommonNetworkResultState.Success(resultPage)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }
}
