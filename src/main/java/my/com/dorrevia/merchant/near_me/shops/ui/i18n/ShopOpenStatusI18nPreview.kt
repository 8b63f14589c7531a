/*
 * Returns fixed English strings for every opening-hours text, with no translate calls or lazy
 * delegates, so it can be built and read without any translation setup.
 */
package my.com.dorrevia.merchant.near_me.shops.ui.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class ShopOpenStatusI18nPreview : IShopOpenStatusI18n {
    override val openStatus: String = "Open"
    override val closedStatus: String = "Closed"
    override val closingSoon: String = "Closing Soon"
    override val opens: String = "Opens"
    override val closes: String = "Closes"
    override val open24Hours: String = "Open 24 hours"
    override val hoursNotAvailable: String = "Currently unavailable"
    override val shortMonday: String = "Mon"
    override val shortTuesday: String = "Tue"
    override val shortWednesday: String = "Wed"
    /**
     * Thursday is abbreviated as Thur, four letters, while the other days use three.
     */
    override val shortThursday: String = "Thur"
    override val shortFriday: String = "Fri"
    override val shortSaturday: String = "Sat"
    override val shortSunday: String = "Sun"
}
