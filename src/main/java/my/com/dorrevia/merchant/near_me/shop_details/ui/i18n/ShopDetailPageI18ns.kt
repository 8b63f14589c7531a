package my.com.dorrevia.merchant.near_me.shop_details.ui.i18n

import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsI18ns
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.IShopOpenStatusI18n
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.ShopOpenStatusI18n

/**
 *
 * Description: Shop details page i18n's
 *
 */
data class ShopDetailPageI18ns(
    val detailsI18n: IShopDetailsI18n = ShopDetailsI18n(),
    val openStatusI18n: IShopOpenStatusI18n = ShopOpenStatusI18n(),
    val myReviewsI18ns: MyReviewsI18ns = MyReviewsI18ns(),
    val promotionI18n: IShopPromotionI18n = ShopPromotionI18n(),
    val reviewFilterI18n: IShopReviewFilterI18n = ShopReviewFilterI18n()
)
