/*
 * Supplies the text for the watch name input screen: the title, subtitle, name field, alert and
 * save button, plus a terms line built as a SpannableString with listeners.
 */
package my.com.dorrevia.payment.wear.i18n

import android.text.SpannableString
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.payment.R

/**
 * 标题,姓氏(Nickname),用户协议,提交按钮(Save),
 */
class PaymentWearInputI18n @Inject constructor() {

    /**
     * Every property is a getter, so each read calls translate again and follows the current
     * language; the title reuses the bind screen's key with the shared payment_wear_link resource.
     */
    val title: String  get() = translate(WEAR_BIND_TITLE, R.string.payment_wear_link)

    val subTitle: String get() = translate(WEAR_INPUT_SUBTITLE, R.string.payment_wear_input_subtitle)

    val name: String get() = translate(WEAR_INPUT_NAME, R.string.payment_wear_input_name)

    val alert: String get() = translate(WEAR_INPUT_ALERT, R.string.payment_wear_input_alert)

    /**
     * The type is inferred from translate's return value.
     */
    val save get() =  translate(WEAR_INPUT_FOOTER_SAVE, R.string.payment_wear_input_save)

    /**
     * The translated terms text and the caller's listener array are handed to
     * setMultipleLanguageSpanString with the context of ClientHelper's client, and its
     * SpannableString is returned unchanged.
     */
    fun getTips(listener: Array<SpanStringUtils.Listener>): SpannableString {
        return TNGLanguageStoreManager.setMultipleLanguageSpanString(
            ClientHelper.getClient().context,
            translate(WEAR_INPUT_FOOTER_TC, R.string.payment_wear_input_tips),
            listener
        )
    }

}
