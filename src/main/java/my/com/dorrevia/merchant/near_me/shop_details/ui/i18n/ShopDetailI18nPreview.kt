/*
 * Fixed English texts implementing IShopDetailsI18n so that preview composables can render the
 * shop details screen without a real localization source. The class is excluded from the generated
 * JaCoCo coverage report.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 *
 * Description: A mocked i18n implementation for use in previews (e.g., @Preview composables).
 *
 */
@ExcludeFromGeneratedJacocoReport
class ShopDetailI18nPreview : IShopDetailsI18n {
    /**
     * Each text is a constant property, so every instance returns the same strings.
     */
    override val shopDetailsTitle: String = "Shop Details"
    override val overviewTitle: String = "Overview"
    override val operatingHoursSubTitle: String = "Operation hours"
    override val operatingHoursDrawerCta: String = "Close"
    override val reviewTitle: String = "Reviews"
    override val copyAddress: String = "Address copied"
    override val copyContact: String = "Phone number copied"
    override val addressCta: String = "Get directions"
    override val monday: String = "Monday"
    override val tuesday: String = "Tuesday"
    override val wednesday: String = "Wednesday"
    override val thursday: String = "Thursday"
    override val friday: String = "Friday"
    override val saturday: String = "Saturday"
    override val sunday: String = "Sunday"
    override val emptyRating: String = "Your feedback can improve businesses and help others make better choices."
    override val beTheFirstToRate: String = "Be the first to share a review"

    /**
     * Inserts the count unchanged, so 12 gives "Based on 12 reviews" and 0 gives "Based on 0
     * reviews".
     */
    override fun basedOnReview(count: Int): String {
        return "Based on $count reviews"
    }
}
