/*
 * Bundles merchant and outlet IDs with their partner counterparts, an optional
 * ThirdPartyAcquisition and two flags; every field has a default, so it can be built with no
 * arguments.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition

data class ShopExtraInfo(
    val merchantId : String = "",
    val partnerMerchantId : String = "",
    val outletId : String = "",
    val partnerOutletId : String = "",
    val tpa : ThirdPartyAcquisition? = null,
    val isMmp : Boolean = false,
    val isCampaign : Boolean = false
) : java.io.Serializable {
}
