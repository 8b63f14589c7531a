/*
 * Two-value search type enum, marked @Serializable so kotlinx.serialization can encode it.
 */
package my.com.dorrevia.near_me.ui.screen_search

import kotlinx.serialization.Serializable

@Serializable
enum class SearchType {
    VOUCHER,
    BRAND_PROFILE
}
