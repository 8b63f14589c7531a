/*
 * A kotlinx-serializable record whose five fields are all nullable Strings, searchCount included
 * rather than a number.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RecentSearchInfo(
    val userId: String?,
    val keyword: String?,
    val type: String?,
    val searchCount: String?,
    val searchInfo: String?
)
