/*
 * Describes one top search result, which can carry nested sub-services and a voucher.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep

/**
 * Every property is nullable and has a default, so omitted values still yield an instance.
 */
@Keep
data class TopResult(
    val displayName: String? = "",
    val highlightDisplayName: String? = "",
    val description: String? = "",
    val logo: String? = "",
    val moduleId: String? = "",
    val link: SearchLink? = null,
    val subServices: List<SubServices>? = null,
    val voucher: TopVoucher? = null,
)
