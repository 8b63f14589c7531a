package my.com.dorrevia.merchant.api.near_me.data.shop

import kotlinx.serialization.Serializable
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopOperatingTimeEntity

/**
 * One open-close range of a business day, times as display text (e.g. "9:00AM").
 */
@Serializable
data class ShopOperatingTime(
    val openTime: String = "",
    val closeTime: String = ""
) : java.io.Serializable {
    /**
     * businessHourId links the row to the business hour it belongs to.
     */
    fun toShopOperatingTimeEntity(businessHourId: Long): ShopOperatingTimeEntity =
        ShopOperatingTimeEntity(openTime = openTime, closeTime = closeTime, businessHourId = businessHourId)
}
