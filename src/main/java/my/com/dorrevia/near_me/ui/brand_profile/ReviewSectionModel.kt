package my.com.dorrevia.near_me.ui.brand_profile

import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

/**
 * The brand profile's review section: the user's pending review of this brand, if any, which the
 * more-info sheet's write-review action opens before falling back to a new one.
 */
data class ReviewSectionModel(
    val valleRiaItem: ValleRiaItem? = null,
)
