/*
 * One LandingPageState variant for a search bar: an icon, a list of placeholder texts and a
 * deeplink string.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "icon" and "placeholders" fill iconUrl and placeholderList, deeplink matches by
 * name, and absent keys stay null.
 */
@Keep
@StabilityInferred(parameters = 0)
data class SearchBarState(
    @SerializedName("icon") val iconUrl: String?,
    @SerializedName("placeholders") val placeholderList: List<String>?,
    val deeplink: String?
) : LandingPageState()
