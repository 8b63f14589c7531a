/*
 * Supplies the localized weekday names and opening-status strings for a brand's operating-hours
 * display, implementing IBrandProfileDetailTimeI18n. Each value comes from translate, which is
 * given a dotted text key and the matching Android string resource id. The seven weekday names are
 * lazy properties, so each is translated on first read and then kept for the life of the instance.
 * The status and drawer texts are methods that call translate again on every invocation.
 */
package my.com.dorrevia.near_me.ui.brand_profile

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.near_me.R

class BrandProfileDetailTimeI18n : IBrandProfileDetailTimeI18n {
    /**
     * Resolved once per instance by lazy, so this object does not pick up a later change of the
     * active language; that matters if an instance outlives such a change.
     */
    override val monday: String by lazy {
        translate(
            "merchant.near_me.operating_hour.day.mon",
            R.string.merchant_shop_detail_mon
        )
    }

    override val tuesday: String by lazy {
        translate(
            "merchant.near_me.operating_hour.day.tue",
            R.string.merchant_shop_detail_tue
        )
    }

    override val wednesday: String by lazy {
        translate(
            "merchant.near_me.operating_hour.day.wed",
            R.string.merchant_shop_detail_wed
        )
    }

    override val thursday: String by lazy {
        // The key suffix here is thur, not the three-letter form the other days use, so it must
        // match the remote key exactly as written.
        translate(
            "merchant.near_me.operating_hour.day.thur",
            R.string.merchant_shop_detail_thur
        )
    }

    override val friday: String by lazy {
        translate(
            "merchant.near_me.operating_hour.day.fri",
            R.string.merchant_shop_detail_fri
        )
    }

    override val saturday: String by lazy {
        translate(
            "merchant.near_me.operating_hour.day.sat",
            R.string.merchant_shop_detail_sat
        )
    }

    override val sunday: String by lazy {
        translate(
            "merchant.near_me.operating_hour.day.sun",
            R.string.merchant_shop_detail_sun
        )
    }

    /**
     *Closed
     */
    override fun statusClosed(): String {
        // Uses the same key and resource as BrandProfileI18n.statusClosed, so both classes yield
        // identical text; each status and drawer method below shares its key and resource with its
        // namesake there too.
        return translate("brand.profile.info.status.open.closed", R.string.brand_profile_open_status_closed)
    }

    /**
     *Open
     */
    override fun statusOpen(): String {
        return translate("brand.profile.info.status.open.open", R.string.brand_profile_open_status_open)
    }

    /**
     *Closing soon
     */
    override fun statusClosingSoon(): String {
        return translate("brand.profile.info.status.open.closingSoon", R.string.brand_profile_open_status_closingsoon)
    }

    /**
     *Open 24 hours
     */
    override fun statusOpen24Hours(): String {
        return translate("brand.profile.info.status.open.open24", R.string.brand_profile_open_status_open24)
    }

    /**
     *Sub title
     */
    override fun operatingHoursSubTitle(): String {
        return translate("brand.profile.info.openTime.drawer.title", R.string.brand_profile_info_drawer_title)
    }

    /**
     *Close-cta
     */
    override fun operatingHoursDrawerCta(): String {
        return translate("brand.profile.info.openTime.drawer.close", R.string.brand_profile_info_drawer_close)
    }

    /**
     *next status info not available
     */
    override fun nextHoursNotAvailable(): String {
        return translate(
            "brand.profile.info.status.noOperating",
            R.string.brand_profile_next_status_noOperating
        )
    }

}
