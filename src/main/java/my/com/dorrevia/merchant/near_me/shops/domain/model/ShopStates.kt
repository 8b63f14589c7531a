/*
 * Holds the state of a shop list screen and builds each next state from user and network events
 * through copy rather than by assigning fields. Filter edits replace a single group by index in a
 * copied list, and the filter-group methods report an out-of-range index by returning the receiver
 * unchanged. getFilters and getSorting read the groups out into request parameters. Refresh,
 * refreshed and error transitions reset the error flags, pagination state and filter enablement
 * together. The defaults at the bottom seed every new state with one sort group followed by two
 * list groups and two option groups.
 */
package my.com.dorrevia.merchant.near_me.shops.domain.model

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.common.mvi.updateStateIf
import my.com.dorrevia.merchant.api.near_me.data.shop.RewardConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType
import my.com.dorrevia.merchant.api.near_me.data.shop.defaultCampaignConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.defaultMmpConfig
import my.com.dorrevia.merchant.common.domain.TabErrorType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * A fresh state starts in a refreshing pagination state with the default filters, no shops, no
 * error and the banner visible.
 */
data class ShopStates(
    val filterGroups: List<ShopFilterGroup> = defaultFilters,
    val shops: List<Shop> = mutableListOf(),
    val mmpRewardConfig: RewardConfig = defaultMmpConfig,
    val campaignRewardConfig: RewardConfig = defaultCampaignConfig,
    val isShowEmbeddedErrorContent: Boolean = false,
    val tabErrorType: TabErrorType? = null,
    val paginationState: PaginationState = PaginationState.OnRefreshing(true),
    val shakeEnable: Boolean = false,
    val isBannerVisible: Boolean = true,
) : UiState {

    /**
     * Checks this state's own shops, so a caller must copy before calling it when the check should
     * see updated fields.
     */
    private fun disableFiltersIfShopListIsEmpty(): ShopStates {
        return if (shops.isEmpty()) {
            disableFilters()
        } else {
            this
        }
    }

    private fun enableFiltersAndClearFiltersToBeRemovedList(): List<ShopFilterGroup> {
        return filterGroups.map { filterGroup ->
            filterGroup.enableFiltersAndClearFiltersToBeRemovedList()
        }
    }

    /**
     * The sort group is skipped, so the default nearest sort never counts as an applied filter.
     */
    private fun isAppliedFilter(): Boolean {
        return filterGroups.find { filterGroup ->
            filterGroup.type != ShopFilterType.SORT && filterGroup.hasSelectedFilter()
        } != null
    }

    /**
     * Copies before set so the receiver's list is never altered; the index must be valid, which
     * every caller ensures through getOrNull.
     */
    private fun updateFilterGroups(
        selectedFilterGroupIndex: Int,
        newFilterGroup: ShopFilterGroup,
    ): List<ShopFilterGroup> {
        return filterGroups.toMutableList().apply {
            set(selectedFilterGroupIndex, newFilterGroup)
        }
    }

    /**
     * An index outside filterGroups returns this same instance; the same holds for
     * cancelUpdateFilter, clearFilters and selectedFilterItem.
     */
    fun applyFilter(selectedFilterGroupIndex: Int): ShopStates {
        val selectedFilter = filterGroups.getOrNull(selectedFilterGroupIndex) ?: return this
        val newFilterGroup = selectedFilter.apply()
        return this.copy(filterGroups = updateFilterGroups(selectedFilterGroupIndex, newFilterGroup))
    }

    fun cancelUpdateFilter(selectedFilterGroupIndex: Int): ShopStates {
        val selectedFilter = filterGroups.getOrNull(selectedFilterGroupIndex) ?: return this
        val newFilterGroup = selectedFilter.rollBackEditedItems()
        return this.copy(filterGroups = updateFilterGroups(selectedFilterGroupIndex, newFilterGroup))
    }

    fun clearFilters(filterGroupIndex: Int): ShopStates {
        val selectedFilter = filterGroups.getOrNull(filterGroupIndex) ?: return this
        val newFilterGroup = selectedFilter.clearItemsSelection()
        return copy(filterGroups = updateFilterGroups(filterGroupIndex, newFilterGroup))
    }

    fun disableFilters(): ShopStates {
        return copy(filterGroups = filterGroups.map { filterGroup ->
            filterGroup.disableFilters()
        })
    }

    /**
     * Builds request parameters keyed by each group's tag: a LIST group maps to a list of its
     * selected keys and an OPTION group maps to a Boolean. A Category group with keys a and b
     * selected gives "categoryKey" to [a, b]. If two groups share a tag, the later group in
     * filterGroups overwrites the earlier one.
     */
    fun getFilters(): Map<String, Any> {
        val filterMap = mutableMapOf<String, Any>()
        filterGroups.forEach { filterGroup ->
            val tag = filterGroup.tag
            when (filterGroup.type) {
                ShopFilterType.LIST -> filterMap[tag] = filterGroup.selectedFilters.toList()
                ShopFilterType.OPTION -> filterMap[tag] = filterGroup.hasSelectedFilter()
                // Sort is sent separately through getSorting, so it adds no entry here.
                ShopFilterType.SORT -> {
                }
            }
        }
        return filterMap
    }

    /**
     * Takes the first selected key of the first SORT group. If there is no sort group or nothing
     * is selected, it falls back to "1", the same value as SORT_NEAREST_KEY.
     */
    fun getSorting(): String {
        return filterGroups.find { filterGroup ->
            filterGroup.type == ShopFilterType.SORT
        }?.selectedFilters?.firstOrNull() ?: "1"
    }

    /**
     * Filters are shown when there is no error or the error is only an empty result; any other
     * error hides them.
     */
    fun isHideFilter(): Boolean {
        return tabErrorType != null && tabErrorType != TabErrorType.EMPTY_SHOP_RESULT
    }

    fun isNoNetworkAndAppliedFilter(): Boolean {
        return tabErrorType == TabErrorType.NO_NETWORK && isAppliedFilter()
    }

    /**
     * Inside this copy, tabErrorType refers to the parameter, which shadows the property.
     */
    fun onRefreshedError(
        isShowEmbeddedErrorScreen: Boolean,
        tabErrorType: TabErrorType,
        paginationState: PaginationState,
    ): ShopStates {
        return copy(
            filterGroups = if (tabErrorType == TabErrorType.NO_NETWORK) {
                filterGroups
            } else {
                // The two updateStateIf predicates are exact complements. Example: TOO_FAR with no
                // embedded screen fails the first predicate, which sends it to clearRollBackItems,
                // then passes the second, which calls enableFilters. A generic error with no
                // embedded screen reaches rollBackEditedItems only.
                filterGroups.map { filterGroup ->
                    filterGroup.updateStateIf(
                        predicate = {
                            !isShowEmbeddedErrorScreen
                                    && tabErrorType != TabErrorType.EMPTY_SHOP_RESULT
                                    && tabErrorType != TabErrorType.TOO_FAR
                        },
                        updateStateBlock = { rollBackEditedItems() },
                        elseBlock = { clearRollBackItems() },
                    ).updateStateIf(
                        predicate = {
                            isShowEmbeddedErrorScreen
                                    || tabErrorType == TabErrorType.EMPTY_SHOP_RESULT
                                    || tabErrorType == TabErrorType.TOO_FAR
                        },
                        updateStateBlock = { enableFilters() }
                    )
                }
            },
            shops = if (isShowEmbeddedErrorScreen) emptyList() else shops,
            isShowEmbeddedErrorContent = isShowEmbeddedErrorScreen,
            tabErrorType = if (isShowEmbeddedErrorScreen) tabErrorType else null,
            paginationState = paginationState
        )
    }

    fun onRefreshing(): ShopStates {
        return copy(paginationState = PaginationState.OnRefreshing(true))
    }

    /**
     * Order matters: the refresh flags are set first, then the empty-list check runs on that copy,
     * so filters are disabled only when no shops are loaded.
     */
    fun pullDownRefresh(): ShopStates {
        return onRefreshing()
            .copy(isShowEmbeddedErrorContent = false, tabErrorType = null)
            .disableFiltersIfShopListIsEmpty()
    }

    /**
     * Unlike pullDownRefresh, this leaves the filter groups untouched.
     */
    fun refreshWithAppliedFilter(): ShopStates {
        return copy(
            isShowEmbeddedErrorContent = false,
            tabErrorType = null,
            paginationState = PaginationState.OnRefreshing(true)
        )
    }

    fun refreshedShops(shops: List<Shop>, paginationState: PaginationState): ShopStates {
        // Replaces the shop list with the one passed and clears every error flag.
        return copy(
            filterGroups = enableFiltersAndClearFiltersToBeRemovedList(),
            shops = shops,
            isShowEmbeddedErrorContent = false,
            tabErrorType = null,
            paginationState = paginationState
        )
    }

    fun selectedFilterItem(
        selectedFilterGroupIndex: Int,
        selectedFilterItemIndex: Int,
        isSingleChoice: Boolean
    ): ShopStates {
        val selectedFilter = filterGroups.getOrNull(selectedFilterGroupIndex) ?: return this
        val newFilterGroup = selectedFilter.selectItem(selectedFilterItemIndex, isSingleChoice)
        return copy(filterGroups = updateFilterGroups(selectedFilterGroupIndex, newFilterGroup))
    }
}

/**
 * These tags become the keys of the map returned by getFilters.
 */
const val FILTER_TAG_CATEGORY = "categoryKey"
const val FILTER_TAG_DEALS = "isRewardKey"
const val FILTER_TAG_LOCATION = "locationKey"
const val FILTER_TAG_OPEN = "isOpenKey"

/**
 * SORT_NEAREST_KEY matches the literal fallback used in getSorting.
 */
const val SORT_NEAREST_KEY = "1"
const val SORT_RATING_HIGH_KEY = "2"
const val SORT_RATING_LOW_KEY = "3"

/**
 * The order here matters because defaultFilters takes index 0 as the initial sort selection.
 */
val defaultSortFilterItems = arrayListOf<ShopFilterItem>(
    ShopFilterItem(
        text = "Nearest (default)",
        filterKey = SORT_NEAREST_KEY
    ),
    ShopFilterItem(
        text = "Rating: High to low",
        filterKey = SORT_RATING_HIGH_KEY
    ),
    ShopFilterItem(
        text = "Rating: Low to high",
        filterKey = SORT_RATING_LOW_KEY
    )
)

/**
 * The sort group is the only group created with selectedFilters set, to the nearest key, so a
 * fresh list starts sorted by distance.
 */
val defaultFilters = arrayListOf<ShopFilterGroup>(
    ShopFilterGroup(
        false,
        title = "Nearest",
        type = ShopFilterType.SORT,
        selectedFilters = setOf(
            defaultSortFilterItems[0].filterKey
        ),
        items = defaultSortFilterItems
    ),
    ShopFilterGroup(
        title = "Category",
        tag = FILTER_TAG_CATEGORY,
        type = ShopFilterType.LIST,
    ),
    ShopFilterGroup(
        title = "Location",
        tag = FILTER_TAG_LOCATION,
        type = ShopFilterType.LIST,
    ),
    ShopFilterGroup(
        title = "Deals",
        type = ShopFilterType.OPTION,
        tag = FILTER_TAG_DEALS,
    ),
    ShopFilterGroup(
        title = "Open",
        type = ShopFilterType.OPTION,
        tag = FILTER_TAG_OPEN,
    )
)
