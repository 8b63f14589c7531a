/*
 * Parcelable wrapper that carries a shop's list of business hours through a fragment arguments
 * Bundle.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.operating_hours

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour

@Parcelize
data class OperatingHoursData(
    val businessHours: List<ShopBusinessHour>,
) : Parcelable
