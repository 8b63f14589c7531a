/*
 * Refresh entry keyed KEY_SHOP that carries a list of brand profiles.
 */
package my.com.dorrevia.near_me.ui.screen_explore.domin

import my.com.dorrevia.near_me.ui.screen_search.data.dto.BrandProfileItemInfo

data class ShopRefreshItem(val list: List<BrandProfileItemInfo>) : RefreshItem(KEY_SHOP)
