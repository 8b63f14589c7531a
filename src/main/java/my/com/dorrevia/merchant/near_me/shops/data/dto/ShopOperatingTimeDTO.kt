/*
 * Holds a shop's opening and closing times as received and turns them into the API's
 * ShopOperatingTime.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopOperatingTime
import java.io.Serializable

data class ShopOperatingTimeDTO(
    val openTime: String? = null,
    val closeTime: String? = null
): Serializable {
    /**
     * Each time present is passed through TimeUtils' 24-hour-to-12-hour conversion; a null time
     * becomes an empty string, so the result never holds nulls.
     */
    fun toShopOperatingTime(): ShopOperatingTime = ShopOperatingTime(
        openTime = (openTime?.let { TimeUtils.convertTimeFrom24HourTo12Hour(it) } ?: ""),
        closeTime = (closeTime?.let { TimeUtils.convertTimeFrom24HourTo12Hour(it) } ?: "")
    )
}
