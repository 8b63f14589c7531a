/*
 * Declares the texts that describe a shop's opening hours: open, closed and closing-soon labels,
 * the opens and closes words, and short weekday names from Monday to Sunday.
 */
package my.com.dorrevia.merchant.near_me.shops.ui.i18n

interface IShopOpenStatusI18n {
    val openStatus: String
    val closedStatus: String
    val closingSoon: String
    val opens: String
    val closes: String
    val open24Hours: String
    val hoursNotAvailable: String
    val shortMonday: String
    val shortTuesday: String
    val shortWednesday: String
    val shortThursday: String
    val shortFriday: String
    val shortSaturday: String
    val shortSunday: String
}
