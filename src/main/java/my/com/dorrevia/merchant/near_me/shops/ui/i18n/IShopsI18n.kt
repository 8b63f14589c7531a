/*
 * Declares the filter sheet and sort option labels for the shop list, where each sort option has a
 * full label and a shorter variant.
 */
package my.com.dorrevia.merchant.near_me.shops.ui.i18n

interface IShopsI18n {
    val filterTitle: String
    val filterClear: String
    val filterClearAll: String
    val filterApply: String
    val bannerShakeText: String
    val sortFilterTitle: String
    val sortNearest: String
    val sortNearestShort: String
    val sortRatingHighToLow: String
    val sortRatingHighToLowShort: String
    val sortRatingLowToHigh: String
    val sortRatingLowToHighShort: String
}
