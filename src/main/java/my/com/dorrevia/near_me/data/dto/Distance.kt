/*
 * Carries a distance as formatted text, unit and raw value, all strings defaulting to empty, and
 * is Serializable.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Distance(
    @SerializedName("formattedValue")
    val formattedValue: String = "",
    @SerializedName("unit")
    val unit: String = "",
    @SerializedName("value")
    val value: String = ""
) : Serializable
