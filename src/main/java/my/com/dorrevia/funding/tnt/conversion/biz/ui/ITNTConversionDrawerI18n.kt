/*
 * Texts a conversion drawer displays, supplied per business scene.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui

interface ITNTConversionDrawerI18n {

    val drawerTitle: String

    val bannerMsg: String

    val amountTitle: String

    val ctaText: String

}
