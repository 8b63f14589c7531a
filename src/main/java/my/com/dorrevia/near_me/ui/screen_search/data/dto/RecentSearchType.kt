/*
 * Two search types, each carrying the same uppercase text as its name.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep

@Keep
enum class RecentSearchType(val value: String) {
    BRAND("BRAND"),
    VOUCHER("VOUCHER")
}
