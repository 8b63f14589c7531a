/*
 * Fills the Visa card PIN and activation screens with translated text. Each setter takes the
 * caller's views and passes every one a translation key paired with a string resource, while the
 * other methods return a translated error string or apply spans to a TextView. It holds no state,
 * so its methods can be called in any order and repeated.
 */
package my.com.dorrevia.funding.visa.pin

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.torlador.uikitsdk.view.FontTextView

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.widget.BulletSpanImp
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R

class VisaCardPinI18nProvider @Inject constructor() {


    /**
     * Converts the count to text first, so remainingCount 3 reaches the builder as "3", which
     * build then places into the translated template.
     */
    fun getRemainCountError(remainingCount: Int): String {
        return TNGLangPlaceHolderBuilder(remainingCount.toString())
                .build(translate("visa.pin.enter.error.message", R.string.fund_visa_card_active_code_activate_error_str))
    }

    fun scanQrCode(title: View, message: View, scanNow: View) {
        title.setStrInMultilingual("cardactivation.scan.tittle", R.string.fund_visa_card_active_place_title_str)
        message.setStrInMultilingual("cardactivation.scan.message", R.string.fund_visa_card_active_place_tips_str)
        scanNow.setStrInMultilingual("cardactivation.scan.action", R.string.fund_visa_card_active_place_scan_str)
    }

    fun setCardPin(title: View, message: View, next: View, from: String) {
        // Only the exact UPDATE value picks the new-PIN title key; the activation value, an empty
        // string or anything else picks the set-PIN key. Both branches share the same fallback
        // resource, so only the key differs.
        if (VISA_CARD_PIN_PURPOSE_UPDATE == from) {
            title.setStrInMultilingual("carddashboard.newpin.title", R.string.fund_visa_card_pin_title_str)
        } else {
            title.setStrInMultilingual("carddashboard.setpin.title", R.string.fund_visa_card_pin_title_str)
        }
        message.setStrInMultilingual("carddashboard.setpin.message", R.string.fund_visa_card_pin_tips_str)
        next.setStrInMultilingual("carddashboard.setpin.action", R.string.fund_visa_card_active_digit_next_str)
    }

    fun setConfirmPin(title: View, message: View, done: View) {
        title.setStrInMultilingual("cardactivation.confirmpin.title", R.string.fund_visa_card_pin_confirm_title_str)
        message.setStrInMultilingual("cardactivation.confirmpin.message", R.string.fund_visa_card_pin_confirm_tips_str)
        done.setStrInMultilingual("visacard.action.activation.done", R.string.fund_done)
    }

    /**
     * Returns the provider itself so the call can be chained.
     */
    fun setI18N(title: View, message: View, next: View): VisaCardPinI18nProvider {
        title.setStrInMultilingual("cardactivation.digit.title", R.string.fund_visa_card_active_digit_title_str)
        message.setStrInMultilingual("cardactivation.digit.message", R.string.fund_visa_card_active_digit_tips_str)
        next.setStrInMultilingual("cardactivation.digit.action", R.string.fund_visa_card_active_digit_next_str)
        return this
    }

    fun setPinNotMatchError(view: View) {
        view.setStrInMultilingual("cardactivation.confirmpin.error", R.string.fund_visa_card_pin_not_match)
    }

    fun setSpan(view: TextView, string: String) {
        val ssb = SpannableString(string)
        // One bullet span covers the whole string, from 0 to its length, and both sizes are
        // converted from dp to pixels first; an empty string yields a zero-length span.
        ssb.setSpan(BulletSpanImp(TngDensityUtil.dp2px(10), Color.BLACK, TngDensityUtil.dp2px(2)), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = ssb
    }

    fun setWeakPinTips(view: FontTextView, listener : SpanStringUtils.Listener) {
        val content = translate("visa.setpin.need_help", R.string.fund_visa_card_weak_str)
        // The span string is built with the application context from ClientHelper, not with the
        // view's own context.
        view.text = TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.getClient().context, content, listener)
        // LinkMovementMethod lets clickable spans in a TextView respond to taps; without it, spans
        // built with the listener would show but not react.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
