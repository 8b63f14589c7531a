/*
 * Carries one place as a Parcelable, with Parcelize generating the parcel code; only the two
 * coordinates are required.
 */
package my.com.dorrevia.plugin_service_provider.maps.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapLocation(
    val id: String? = null,
    val title: String? = null,
    val address: String? = null,
    val distance: String? = null,
    val latitude: Double,
    val longitude: Double
) : Parcelable
