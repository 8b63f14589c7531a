/*
 * Supplies the localized text for the car insurance reminder banner. Each method passes a
 * translation key and an Android string resource to translate. The two date methods also put the
 * given date into the translated template and then make that date bold, so they return a
 * CharSequence rather than a String.
 */
package my.com.dorrevia.home.insurance.ui

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.home.R

class CarInsuranceReminderI18n {
    fun expiredTitle(): String {
        return translate(
            "goprotect_drawer.car_insurance.banner.title.expired",
            R.string.home_car_insurance_expired_title
        )
    }

    fun expiredDate(date: String): CharSequence {
        val text = translate(
            "goprotect_drawer.car_insurance.banner.date.expired",
            R.string.home_car_insurance_expired_date
        )
        // The date is inserted before bolding so that setTextBold can find the same date text
        // inside the built string. Bolding the raw template would have nothing to match.
        val build = TNGLangPlaceHolderBuilder(date).build(text)
        return SpanStringUtils.setTextBold(build, date)
    }

    fun expiringCta(): String {
        return translate(
            "goprotect_drawer.car_insurance.banner.button.renew",
            R.string.home_car_insurance_expiring_cta
        )
    }

    fun expiringTitle(): String {
        return translate(
            "goprotect_drawer.car_insurance.banner.title.expiring",
            R.string.home_car_insurance_expiring_title
        )
    }

    fun expiringDate(date: String): CharSequence {
        val text = translate(
            "goprotect_drawer.car_insurance.banner.date.expiring",
            R.string.home_car_insurance_expiring_date
        )
        val build = TNGLangPlaceHolderBuilder(date).build(text)
        return SpanStringUtils.setTextBold(build, date)
    }

    fun fallbackMsg(): String {
        return translate(
            "goprotect_drawer.car_insurance.banner.title.fallback",
            R.string.home_car_insurance_fallback_msg
        )
    }
}
