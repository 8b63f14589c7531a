/*
 * Gives the watch-payment settings screen its texts: the navigation title, the two limit section
 * headings, a banner for an empty limit, and the unlink button with its description. The class
 * holds no state, and each method calls translate again. The @Inject constructor lets the
 * dependency-injection graph create it.
 */
package my.com.dorrevia.payment.wear.i18n

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class PaymentWearSettingsI18n @Inject constructor() {

    fun getTitle(): String {
        return translate("smartwatch.setting.nav_title", R.string.payment_wear_setting)
    }

    fun getDailyLimitTitle(): String {
        return translate("smartwatch.setting.section_title_1", R.string.payment_wear_daily_limit_title)
    }

    fun getPerLimitTitle(): String {
        return translate("smartwatch.setting.section_title_2", R.string.payment_wear_per_limit_title)
    }

    /**
     * The key marks this as banner text for the case where no limit is set.
     */
    fun getLimitEmpty(): String {
        return translate("smartwatch.setting.limit_empty.banner_title", R.string.payment_wear_limit_alert)
    }

    fun getUnbind(): String {
        return translate("smartwatch.setting.button_title", R.string.payment_wear_unbind)
    }

    fun getUnbindDesc(): String {
        return translate("smartwatch.setting.des", R.string.payment_wear_limit_desc)
    }
}
