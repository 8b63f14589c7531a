/*
 * Supplies the text for the smartwatch home list: titles, the empty placeholder, support notes,
 * device labels and status lines. Each call translates a key from PaymentWearI18nKey against a
 * bundled resource. topTips, supportV2Tips and countdown then pass the template through
 * TNGLangPlaceHolderBuilder, supplying a single value. countdown first turns seconds into hours
 * through getHours.
 */
package my.com.dorrevia.payment.wear.i18n

import javax.inject.Inject
import kotlin.math.ceil
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class PaymentWearListI18n @Inject constructor() {

    fun title(): String {
        return translate(WEAR_HOME_TITLE, R.string.payment_smart_watch)
    }

    fun emptyTitle(): String {
        return translate(WEAR_HOME_HOLDER_TITLE, R.string.payment_wear_list_title)
    }

    fun bluetoothTips(): String {
        return translate(WEAR_HOME_HOLDER_BANNER, R.string.payment_wear_list_banner_tips)
    }

    fun notice1(): String {
        return translate(WEAR_HOME_HOLDER_DESC1, R.string.payment_wear_list_desc1)
    }

    fun notice2(): String {
        return translate(WEAR_HOME_HOLDER_DESC2, R.string.payment_wear_list_desc2)
    }

    /**
     * hours is inserted as given, with no rounding or formatting here.
     */
    fun topTips(hours: String): String {
        val value = translate(WEAR_HOME_TOP_TIPS, R.string.payment_wear_safety_tips)
        return TNGLangPlaceHolderBuilder(hours).build(value)
    }

    fun supportV2Tips(limitNumber: String): String {
        val value = translate(WEAR_HOME_BOTTOM_DESC_V2, R.string.payment_support_huawei_count)
        return TNGLangPlaceHolderBuilder(limitNumber).build(value)
    }

    fun supportTips(): String {
        return translate(WEAR_HOME_BOTTOM_DESC, R.string.payment_support_huawei_only)
    }

    fun active(): String {
        return translate(WEAR_HOME_STATUS_ACTIVE, R.string.wear_active)
    }

    /**
     * The seconds are rounded up to whole hours before the template is filled, so 5400 seconds
     * shows as 2.
     */
    fun countdown(seconds: Long): String {
        val value = translate(WEAR_HOME_STATUS_COUNTDOWN, R.string.wear_countdown_protection)
        val hours = getHours(seconds)
        return TNGLangPlaceHolderBuilder(hours).build(value)
    }

    fun linkWear(): String {
        return translate(WEAR_HOME_BOTTOM_TITLE, R.string.payment_wear_link)
    }

    fun model(): String {
        return translate(WEAR_HOME_GADGET_MODEL, R.string.payment_wear_model)
    }

    fun brand(): String {
        return translate(WEAR_HOME_GADGET_BRAND, R.string.payment_wear_brand)
    }

    /**
     * Rounds up. 3600 gives "1", 3601 gives "2" and 0 gives "0". A negative input such as -1 ceils
     * to -0.0 and prints "0". Double.toInt saturates, so very large counts stop at Int.MAX_VALUE.
     */
    private fun getHours(seconds: Long): String {
        return ceil(seconds.toDouble() / 3600).toInt().toString()
    }
}
