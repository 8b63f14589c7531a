/*
 * Holds recent search strings and a display limit; the list defaults to null and the limit to
 * zero.
 */
package my.com.dorrevia.search.data.recent.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RecentSearchData(
    val recentLists: List<String>? = null,
    val maxDisplayCount: Int? = 0
) : Serializable
