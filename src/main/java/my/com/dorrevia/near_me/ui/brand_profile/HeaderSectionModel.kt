package my.com.dorrevia.near_me.ui.brand_profile

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail

/**
 * The brand profile's header section: its load status, the shop, the highlight photos (grouped as
 * the photo screens decode them) and whether the more-info sheet is open. The defaults describe
 * the initial state, as VoucherSectionModel's do.
 */
data class HeaderSectionModel(
    val loadStatus: BrandProfileState = BrandProfileState.LOADING,
    val shopDetail: ShopDetail = ShopDetail(),
    val highlightImages: List<List<BrandImage>> = emptyList(),
    val showMoreDialog: Boolean = false,
)
