/*
 * Describes one sub-service: display names, a description, a SearchLink and a parent module id;
 * the string fields default to empty.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep

@Keep
data class SubServices (
    val enDisplayName: String? = "",
    val displayName: String? = "",
    val description: String? = "",
    val link: SearchLink? = null,
    val parentModuleId: String? = ""
)
