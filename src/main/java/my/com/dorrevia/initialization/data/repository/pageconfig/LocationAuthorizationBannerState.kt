/*
 * One LandingPageState variant that holds a banner's icon, text, colours and speed as raw strings
 * read from JSON.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "icon" fills iconUrl. Every other key matches its property name, and a missing key
 * leaves that field null.
 */
@Keep
@StabilityInferred(parameters = 1)
data class LocationAuthorizationBannerState(
    @SerializedName("icon") val iconUrl: String?,
    val content: String?,
    val backgroundColor: String?,
    val textColor: String?,
    val speed: String?
) : LandingPageState()
