/*
 * Holds one outlet's merchant and partner identifiers, its BNM category pair, optional details and
 * third-party acquisition data, and two flags, and maps them to a ShopEntity.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopEntity

data class Shop (
    val merchantId: String,
    val partnerMerchantId: String,
    val outletId: String,
    val partnerOutletId: String,
    val bnmMerchantCategory: String,
    val bnmMerchantSubCategory: String,
    val shopDetails: ShopDetail?,
    val tpa: ThirdPartyAcquisition? = null,
    val isMmp: Boolean = false,
    val isCampaign: Boolean = false
    ) {
    /**
     * The entity receives every field except shopDetails, which this constructor call is not
     * given; tpa, isMmp and isCampaign keep their defaults when unset.
     */
    fun toShopEntity(): ShopEntity {
        return ShopEntity(
            merchantId = merchantId,
            partnerMerchantId = partnerMerchantId,
            outletId = outletId,
            partnerOutletId = partnerOutletId,
            bnmMerchantCategory = bnmMerchantCategory,
            bnmMerchantSubCategory = bnmMerchantSubCategory,
            tpa = tpa,
            isMmp = isMmp,
            isCampaign = isCampaign
        )
    }
}
