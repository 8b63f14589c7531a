/*
 * Turns user actions on the nearby-shops list into analytics events, using the two reporting
 * channels inherited from NearMePageTracker. One channel is the SPM calls (spmClick and
 * spmExpose), which take an id constant and optional appData. The other is the ctNearMeClick and
 * ctNearMeView builders, which fill a key-value payload whose keys are appModule, pageView,
 * clickType, clickName and an optional detail. Where a handler uses both channels, the SPM call is
 * made first. The sort handler turns domain sort keys into tracking labels, and the filter
 * handlers send one event per selected item.
 */
package my.com.dorrevia.merchant.near_me.shops.tracker

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterItem
import my.com.dorrevia.merchant.near_me.main.NearMePageTracker
import my.com.dorrevia.merchant.near_me.shops.domain.model.SORT_NEAREST_KEY
import my.com.dorrevia.merchant.near_me.shops.domain.model.SORT_RATING_HIGH_KEY
import my.com.dorrevia.merchant.near_me.shops.domain.model.SORT_RATING_LOW_KEY

/**
 * These are the SPM ids for shop-list clicks; the NEAREST id is sent for every sort choice, and
 * the chosen order travels in appData under "sorting".
 */
const val SPM_CLICK_SHOP_LIST_FILTER_NEAREST = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPLIST-FILTER-NEAREST"
const val SPM_CLICK_SHOP_LIST_FILTER_DEALS = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPLIST-FILTER-DEALS"
const val SPM_CLICK_SHOP_LIST_FILTER_OPEN = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPLIST-FILTER-OPEN"
const val SPM_CLICK_SHOP_LIST_FILTER_CATEGORY = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPLIST-FILTER-CATEGORY"
const val SPM_CLICK_SHOP_LIST_FILTER_LOCATION = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPLIST-FILTER-LOCATION"

const val SPM_EXPOSURE_SHOP_LIST = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SHOPLIST"

const val SPM_CLICK_SHOP_LIST_BACK = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPLIST-BACK"


/**
 * These are the pageView values; a sort selection reports one of the three sort views instead of
 * the plain shop-list view.
 */
const val NEAR_ME_PAGE_VIEW_SHOP_LIST = "nearmeShopList"

const val NEAR_ME_PAGE_VIEW_SHOP_LIST_NEAREST = "shoplistNearest"

const val NEAR_ME_PAGE_VIEW_SHOP_LIST_HIGH_TO_LOW = "shoplisthightoLow"

const val NEAR_ME_PAGE_VIEW_SHOP_LIST_LOW_TO_HIGH = "shoplistlowtoHigh"

/**
 * These are the values sent under the "clickName" key of ctNearMeClick payloads.
 */
const val NEAR_ME_CLICK_NAME_DEALS = "nearmeDealsToggle"

const val NEAR_ME_CLICK_NAME_OPEN = "nearmeShopListOpen"

const val NEAR_ME_CLICK_NAME_CATEGORY = "nearmeShopListCategory"

const val NEAR_ME_CLICK_NAME_LOCATION = "nearmeShopListLocation"

const val NEAR_ME_CLICK_NAME_SHOP_INFO = "nearmeShopListInfo"

/**
 * Declares no fields of its own, so each handler builds its events only from its arguments and
 * constants.
 */
class NearMeShopsTracker : NearMePageTracker() {

    /**
     * Both when blocks fall back to the nearest labels for an unrecognised key; for example,
     * SORT_RATING_HIGH_KEY yields sorting "hightoLow" and pageView "shoplisthightoLow".
     */
    fun onShopSortSelected(selectedSorting: String) {
        spmClick(
            spmId = SPM_CLICK_SHOP_LIST_FILTER_NEAREST,
            appData = mapOf(
                "sorting" to when (selectedSorting) {
                    SORT_NEAREST_KEY -> "defaultNearest"
                    SORT_RATING_HIGH_KEY -> "hightoLow"
                    SORT_RATING_LOW_KEY -> "lowtoHigh"
                    else -> "defaultNearest"
                }
            )
        )
        // The sort choice is reported as a page view, not a click.
        ctNearMeView {
            it.put("appModule", "Merchant")
            it.put("pageView", when (selectedSorting) {
                SORT_NEAREST_KEY -> NEAR_ME_PAGE_VIEW_SHOP_LIST_NEAREST
                SORT_RATING_HIGH_KEY -> NEAR_ME_PAGE_VIEW_SHOP_LIST_HIGH_TO_LOW
                SORT_RATING_LOW_KEY -> NEAR_ME_PAGE_VIEW_SHOP_LIST_LOW_TO_HIGH
                else -> NEAR_ME_PAGE_VIEW_SHOP_LIST_NEAREST
            })
        }
    }

    /**
     * Carries no on or off state, so turning the filter on and turning it off send identical
     * events.
     */
    fun onToggleDealsFilter() {
        spmClick(spmId = SPM_CLICK_SHOP_LIST_FILTER_DEALS)
        ctNearMeClick {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_SHOP_LIST)
            it.put("clickType", "toggle")
            it.put("clickName", NEAR_ME_CLICK_NAME_DEALS)
        }
    }

    fun onToggleOpenFilter() {
        spmClick(spmId = SPM_CLICK_SHOP_LIST_FILTER_OPEN)
        ctNearMeClick {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_SHOP_LIST)
            it.put("clickType", "toggle")
            it.put("clickName", NEAR_ME_CLICK_NAME_OPEN)
        }
    }

    /**
     * Sends one SPM click and one ct click per item, so three categories produce six events, and
     * an empty list sends nothing.
     */
    fun onFilterCategoryApplied(selectedCategory: List<ShopFilterItem>) {
        selectedCategory.forEach { item ->
            spmClick(
                spmId = SPM_CLICK_SHOP_LIST_FILTER_CATEGORY,
                appData = mapOf("category" to item.text)
            )
            ctNearMeClick {
                it.put("appModule", "Merchant")
                it.put("pageView", NEAR_ME_PAGE_VIEW_SHOP_LIST)
                it.put("clickType", "button")
                it.put("clickName", NEAR_ME_CLICK_NAME_CATEGORY)
                it.put("categoryName", item.text)
            }
        }
    }

    /**
     * Works like the category handler, but the item text goes under "location" in appData and
     * "locationName" in the payload.
     */
    fun onFilterLocationApplied(selectedLocation: List<ShopFilterItem>) {
        selectedLocation.forEach { item ->
            spmClick(
                spmId = SPM_CLICK_SHOP_LIST_FILTER_LOCATION,
                appData = mapOf("location" to item.text)
            )
            ctNearMeClick {
                it.put("appModule", "Merchant")
                it.put("pageView", NEAR_ME_PAGE_VIEW_SHOP_LIST)
                it.put("clickType", "button")
                it.put("clickName", NEAR_ME_CLICK_NAME_LOCATION)
                it.put("locationName", item.text)
            }
        }
    }

    /**
     * Pairs an SPM exposure with a ct view for the base shop-list page.
     */
    fun onShopListShow() {
        spmExpose(spmId = SPM_EXPOSURE_SHOP_LIST)
        ctNearMeView {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_SHOP_LIST)
        }
    }

    /**
     * Uses only the ct channel, with no SPM id, and puts the shop name under "shopsList".
     */
    fun onShopItemClick(shopName: String) {
        ctNearMeClick {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_SHOP_LIST)
            it.put("clickType", "button")
            it.put("clickName", NEAR_ME_CLICK_NAME_SHOP_INFO)
            it.put("shopsList", shopName)
        }
    }

    fun onShopListClickBack() {
        spmClick(spmId = SPM_CLICK_SHOP_LIST_BACK)
        ctNearMeClick {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_SHOP_LIST)
            it.put("clickType", "button")
            // The clickName here is a literal string rather than one of the constants above.
            it.put("clickName", "back")
        }
    }
}
