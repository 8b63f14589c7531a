/*
 * Implements the opening-hours texts by calling translate with a key under
 * merchant.near_me.shops.open_status and a matching Android string resource for each property.
 * Every property is a lazy delegate, so each translation runs once, on first read, and the value
 * is then kept for this instance.
 */
package my.com.dorrevia.merchant.near_me.shops.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

/**
 * Holds no state besides the lazy caches, so creating a fresh instance is the way to pick up
 * translations again after the active language changes.
 */
class ShopOpenStatusI18n : IShopOpenStatusI18n {

    /**
     * Lazy uses its default synchronized mode here, so concurrent first reads from several threads
     * still call translate only once per property.
     */
    override val openStatus: String by lazy {
        translate("merchant.near_me.shops.open_status.open", R.string.merchant_shop_status_open)
    }
    override val closedStatus: String by lazy {
        translate("merchant.near_me.shops.open_status.closed", R.string.merchant_shop_status_closed)
    }
    override val closingSoon: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.closing_soon",
            R.string.merchant_shop_status_closing_soon
        )
    }
    /**
     * The opens and closes words are separate from the open and closed status labels, with their
     * own keys ending in opens and closes.
     */
    override val opens: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.opens",
            R.string.merchant_shop_status_opens
        )
    }
    override val closes: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.closes",
            R.string.merchant_shop_closes
        )
    }
    override val open24Hours: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.open_24",
            R.string.merchant_shop_open_24_hours
        )
    }
    override val hoursNotAvailable: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.unavailable",
            R.string.merchant_shop_hours_not_available
        )
    }
    /**
     * Weekday texts use keys under open_status.day with the suffixes mon, tue, wed, thur, fri, sat
     * and sun, each paired with a merchant_shop_detail_short resource.
     */
    override val shortMonday: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.day.mon",
            R.string.merchant_shop_detail_short_mon
        )
    }
    override val shortTuesday: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.day.tue",
            R.string.merchant_shop_detail_short_tue
        )
    }
    override val shortWednesday: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.day.wed",
            R.string.merchant_shop_detail_short_wed
        )
    }
    override val shortThursday: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.day.thur",
            R.string.merchant_shop_detail_short_thur
        )
    }
    override val shortFriday: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.day.fri",
            R.string.merchant_shop_detail_short_fri
        )
    }
    override val shortSaturday: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.day.sat",
            R.string.merchant_shop_detail_short_sat
        )
    }
    override val shortSunday: String by lazy {
        translate(
            "merchant.near_me.shops.open_status.day.sun",
            R.string.merchant_shop_detail_short_sun
        )
    }
}
