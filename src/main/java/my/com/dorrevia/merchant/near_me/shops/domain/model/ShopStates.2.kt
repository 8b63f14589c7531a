package my.com.dorrevia.merchant.near_me.shops.domain.model

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType

const val FILTER_TAG_CATEGORY = "categoryKey"
const val FILTER_TAG_DEALS = "isRewardKey"
const val FILTER_TAG_LOCATION = "locationKey"
const val FILTER_TAG_OPEN = "isOpenKey"

/**
 * Sort keys are compared as strings by the tracker. A key outside these three is logged as
 * nearest.
 */
const val SORT_NEAREST_KEY = "1"
const val SORT_RATING_HIGH_KEY = "2"
const val SORT_RATING_LOW_KEY = "3"

/**
 * The order matters: defaultFilters reads index 0 as the default sort, so the nearest item must
 * stay first.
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
 * The sort group is the only group created with selectedFilters and defaultFilters set, both to
 * the nearest key, so a fresh list starts sorted by distance. The other groups pass neither.
 */
val defaultFilters = arrayListOf<ShopFilterGroup>(
    ShopFilterGroup(
        false,
        title = "Nearest",
        type = ShopFilterType.SORT,
        selectedFilters = setOf(
            defaultSortFilterItems[0].filterKey
        ),
        defaultFilters = setOf(
            defaultSortFilterItems[0].filterKey
        ),
        items = defaultSortFilterItems
    ),
    ShopFilterGroup(
        title = "Category",
        filterKey = FILTER_TAG_CATEGORY,
        type = ShopFilterType.LIST,
    ),
    ShopFilterGroup(
        title = "Location",
        filterKey = FILTER_TAG_LOCATION,
        type = ShopFilterType.LIST,
    ),
    ShopFilterGroup(
        title = "Deals",
        type = ShopFilterType.OPTION,
        filterKey = FILTER_TAG_DEALS,
    ),
    ShopFilterGroup(
        title = "Open",
        type = ShopFilterType.OPTION,
        filterKey = FILTER_TAG_OPEN,
    )
)
