package my.com.dorrevia.merchant.near_me.shop_details.domain.model

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.shop_details.data.dto.NearMeShopPromotion

/**
 * The shop profile's main page: the shop it is for, its details once given or loaded, and the
 * rewards promotion its banner links to (none until loaded or when the query fails).
 */
data class ShopDetailState(
    val shopExtraInfo: ShopExtraInfo = ShopExtraInfo(),
    val shopDetail: ShopDetail? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val promotion: NearMeShopPromotion? = null,
) : UiState
