/*
 * Supplies fixed English strings for the Near Me page title, its three tab titles and the food
 * voucher heading, with no translation lookup.
 */
package my.com.dorrevia.merchant.common.ui.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class NearMeI18nPreview : INearMeI18n {

    override val pageTitle: String = "Near Me"
    override val exploreTabTitle: String = "Explore"
    override val shopsTabTitle: String = "Shops"
    override val myReviewsTabTitle: String = "My Reviews"
    override val exploreVoucherTitle: String = "Explore food vouchers"
}
