/*
 * One feature entry, used by both the Big4 and the campaign sections, with all fields nullable.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeatureItemState(
    val itemId: String?,
    @SerializedName("image")
    val imageUrl: String?,
    val title: String?,
    val cornermark: String?,
    val deeplink: String?
)
