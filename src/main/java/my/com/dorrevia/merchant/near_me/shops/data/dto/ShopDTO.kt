/*
 * Holds nullable shop fields and converts them to a Shop, replacing absent strings with empty ones
 * and mapping the nested brand profile through its own toShopDetails.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import java.io.Serializable

import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop

/**
 * Every property has a default, so an instance can be built from any subset of fields.
 */
data class ShopDTO constructor(
    val merchantId: String? = null,
    val partnerMerchantId: String? = null,
    val outletId: String? = null,
    val partnerOutletId: String? = null,
    val bnmMerchantCategory: String? = null,
    val bnmMerchantSubCategory: String? = null,
    val tpa: ThirdPartyAcquisition? = null,
    val brandProfile: ShopDetailsDTO? = null,
    val isMmp: Boolean = false,
    val isCampaign: Boolean = false,
) : Serializable {
    fun toShop(): Shop {
        // Arguments are positional, so their order must match Shop's parameters; tpa passes
        // through unchanged and a missing brandProfile stays null.
        return Shop(
            merchantId.orEmpty(),
            partnerMerchantId.orEmpty(),
            outletId.orEmpty(),
            partnerOutletId.orEmpty(),
            bnmMerchantCategory.orEmpty(),
            bnmMerchantSubCategory.orEmpty(),
            brandProfile?.toShopDetails(),
            tpa,
            isMmp,
            isCampaign,
        )
    }
}
