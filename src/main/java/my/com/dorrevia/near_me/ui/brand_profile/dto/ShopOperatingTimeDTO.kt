/*
 * Holds a shop's raw opening and closing times and converts them into the domain operating-time
 * model in 12-hour form.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import androidx.compose.runtime.internal.StabilityInferred

import java.io.Serializable

import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopOperatingTime

@StabilityInferred(parameters = 1)
data class ShopOperatingTimeDTO(
    val openTime: String? = null,
    val closeTime: String? = null
) : Serializable {

    /**
     * Each time goes through TimeUtils on its own, and a null time yields an empty string without
     * calling the converter.
     */
    fun toShopOperatingTime(): ShopOperatingTime {
        return ShopOperatingTime(
            openTime = openTime?.let { TimeUtils.convertTimeFrom24HourTo12Hour(it) } ?: "",
            closeTime = closeTime?.let { TimeUtils.convertTimeFrom24HourTo12Hour(it) } ?: "",
        )
    }
}
