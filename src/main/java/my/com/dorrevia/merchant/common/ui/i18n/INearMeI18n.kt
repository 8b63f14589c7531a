/*
 * Declares the Near Me page title, the three tab titles and the voucher section title.
 */
package my.com.dorrevia.merchant.common.ui.i18n

interface INearMeI18n {

    val pageTitle: String

    val exploreTabTitle: String

    val shopsTabTitle: String

    val myReviewsTabTitle: String

    val exploreVoucherTitle: String
}
