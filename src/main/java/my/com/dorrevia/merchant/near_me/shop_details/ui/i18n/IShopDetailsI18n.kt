/*
 * Declares the texts the shop details screen reads: section titles, copy-confirmation messages, a
 * directions label, the seven weekday names and the empty-rating prompts.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.i18n

/**
 *
 * Description: Shop details I18n
 *
 */
interface IShopDetailsI18n {
    val shopDetailsTitle: String
    val overviewTitle: String
    val operatingHoursSubTitle: String
    val operatingHoursDrawerCta: String
    val reviewTitle: String
    val copyAddress: String
    val copyContact: String
    val addressCta: String
    val monday: String
    val tuesday: String
    val wednesday: String
    val thursday: String
    val friday: String
    val saturday: String
    val sunday: String
    /**
     * Takes the review count so the implementation can build a count-dependent sentence.
     */
    fun basedOnReview(count: Int): String
    val emptyRating: String
    val beTheFirstToRate: String
}
