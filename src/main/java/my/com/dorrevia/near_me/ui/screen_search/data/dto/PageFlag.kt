package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep

/**
 * Whether each of the brand search's two result streams (promoted brands, brands with vouchers)
 * has reached its last page; the server sends "true" or "false" as text, and the app sends the
 * flags back with the next page request.
 */
@Keep
data class PageFlag(
    val isPromotedBrandFinalPage: String? = null,
    val isBrandVoucherFinalPage: String? = null,
)
