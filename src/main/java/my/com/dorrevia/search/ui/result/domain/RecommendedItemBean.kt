/*
 * Carries the display fields of one recommended item: redeem state, points, button text,
 * background resource, validity window and link.
 */
package my.com.dorrevia.search.ui.result.domain

data class RecommendedItemBean(
    val redeemFlag: Boolean,
    val title: String,
    val subTitle: String,
    val points: String,
    val btnText: String,
    val bgResId: Int,
    val timeScope: String,
    val expiredTime: String,
    val isExpiring: Boolean,
    val link: String,
    val voucherId: String,
    val parentEntityID:String,
)
