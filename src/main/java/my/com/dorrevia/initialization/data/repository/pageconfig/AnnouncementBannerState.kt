/*
 * Settings for a landing page announcement banner section, with every value a nullable string.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnnouncementBannerState(
    @SerializedName("icon")
    val iconUrl: String?,
    val content: String?,
    val backgroundColor: String?,
    val textColor: String?,
    val speed: String?
) : LandingPageState()
