/*
 * One LandingPageState variant that carries only the header's background image URL.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 1)
data class NavigationHeaderState(
    @SerializedName("backgroundImage") val backgroundImageUrl: String?
) : LandingPageState()
