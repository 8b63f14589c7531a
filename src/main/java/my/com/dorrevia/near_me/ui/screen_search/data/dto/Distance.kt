/*
 * Holds a distance as its raw value, its unit and ready-made display text.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep

@Keep
data class Distance(
    val value: String,
    val unit: String,
    val formattedValue: String
)
