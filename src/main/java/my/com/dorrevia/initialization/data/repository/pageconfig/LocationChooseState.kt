/*
 * One LandingPageState variant that carries a location icon URL and a tint colour.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "location_icon_url" fills locationIconUrl, while tintColor is read under its own
 * name.
 */
@Keep
@StabilityInferred(parameters = 1)
data class LocationChooseState(
    @SerializedName("location_icon_url") val locationIconUrl: String?,
    val tintColor: String?
) : LandingPageState()
