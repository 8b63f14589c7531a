package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One choice of a filter group: label is shown, value is sent back to the server.
 */
@Keep
@Serializable
data class Option(
    val label: String = "",
    val value: String = "",
    val isSelected: Boolean = false,
)
