/*
 * Declares the title, description and retry texts shown for the shop list's error states.
 */
package my.com.dorrevia.merchant.near_me.shops.ui.i18n

interface IShopErrorI18n {
    val noMatchesFoundTitle: String
    val noMatchesFoundDesc: String
    val locationNotSupportedTitle: String
    val locationNotSupportedDesc: String
    val tryAgain: String
}
