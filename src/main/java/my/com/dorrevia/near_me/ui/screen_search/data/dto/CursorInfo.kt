/*
 * Holds separate paging cursors for promoted brands and brand vouchers, both null by default.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep

@Keep
data class CursorInfo(
    val promotedBrandSearchAfter: String? = null,
    val brandVoucherSearchAfter: String? = null,
)
