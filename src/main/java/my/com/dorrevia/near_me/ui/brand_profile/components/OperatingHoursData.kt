/*
 * Wraps a shop's business hours in a Parcelable holder so they can be passed through a Bundle.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour

/**
 * Parcelize generates the parcel write and read code from the constructor property.
 */
@Parcelize
data class OperatingHoursData(
    val businessHours: List<ShopBusinessHour>
) : Parcelable
