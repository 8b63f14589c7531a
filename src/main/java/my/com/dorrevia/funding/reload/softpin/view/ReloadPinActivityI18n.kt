/*
 * Supplies the localized text for the reload-PIN screen and its failure dialogs. Each member
 * passes a language key to translate together with a string resource id. Functions and getters
 * repeat that lookup on every call or read and keep nothing. Two members build spanned text:
 * remainReloadPinQuota styles and links the quota sentence, and ntTip hands its tip string to
 * TNGLanguageStoreManager with a click listener.
 */
package my.com.dorrevia.funding.reload.softpin.view

import android.content.Context

import androidx.core.content.ContextCompat

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.R

class ReloadPinActivityI18n(private val context: Context) {

    fun title() = "reload.pin.navi.title".translate(R.string.fund_reload_pin_nav_title)
    fun subTitle() = "reload.pin.detail.label.title".translate(R.string.fund_reload_tng_desc)
    /**
     * Example: quotaAmount "50" gives quota "RM50". The placeholder builder fills the translated
     * sentence with "50", then a space and the learn-more text are appended. Colour and bold go to
     * "RM50" where it appears in that string, and the learn-more text becomes clickable.
     */
    fun remainReloadPinQuota(quotaAmount: String, listener: SpanStringUtils.Listener): CharSequence {
        val text = "reload.pin.remain.quota".translate(R.string.fund_reload_pin_remain_quota)
        val cc = "reload.tnt.footnote.CC_highlight".translate(R.string.fund_learn_more_lower_case)
        val quota = "RM${quotaAmount}"
        val text_cc = TNGLangPlaceHolderBuilder(quotaAmount).build(text) + " " + cc
        // Highlight the quota amount in colour and bold, then make the "learn more" part clickable
        val highlighted = SpanStringUtils.setTextBold(
            SpanStringUtils.setTextColor(
                text_cc, quota,
                ContextCompat.getColor(context, my.com.dorrevia.common.R.color.tngd_282828)
            ), quota
        )
        return SpanStringUtils.setClickable(context, highlighted, cc, listener)
    }

    fun inputHint() = "reload_pin.label.title".translate(R.string.fund_reload_pin_label_title)
    fun inputError() = "reload_pin.input.bottom.error_msg".translate(R.string.fund_enter_tngpin)
    /**
     * Declared as a getter, not a stored value, so each read translates again and picks up the
     * current language.
     */
    val tryAgain get() = "reload.pin.try_again".translate(R.string.fund_duitnow_dynamic_generate_failed_try_again)
    fun reloadBtn() = "reload_pin.button.reload_now".translate(R.string.fund_reload_continue)
    fun howToGetPin() = "reload_pin.button.guide".translate(R.string.fund_reload_where_to_get_tng_pin)
    fun ntTip(listener: SpanStringUtils.Listener): CharSequence {
        val text = "reload.pin.nt.tip".translate(R.string.fund_reload_pin_nt_tip)
        return TNGLanguageStoreManager.setLanguageSpanString(context, text, listener)
    }

    /**
     * This subtitle heads the tip list in the invalid, used and expired dialogs.
     */
    val reloadPinCommonSubTitle get() = "reload.pin.what_can_do".translate(R.string.fund_reload_pin_what_can_do)
    val reloadPinCommonClose get() = "reload.pin.common_close".translate(R.string.fund_close)


    val invalidPinTitle get() = "reload.pin.invalid_pin.title".translate(R.string.fund_reload_pin_invalid_pin_title)
    /**
     * invalidPinMsg and usedMsg take the same resource id but different keys, so the two texts can
     * be set apart only through the keys.
     */
    val invalidPinMsg get() = "reload.pin.invalid_pin.msg".translate(R.string.fund_reload_pin_invalid_and_used_pin_msg)
    val maxAttemptTitle get() = "reload.pin.max_attempts.title".translate( R.string.fund_reload_pin_max_attempts_title)
    val maxAttemptMsg get() = "reload.pin.max_attempts.msg".translate( R.string.fund_reload_pin_max_attempts_msg)
    val usedTitle get() = "reload.pin.used.title".translate( R.string.fund_reload_pin_used_title)
    val usedMsg get() = "reload.pin.used.msg".translate( R.string.fund_reload_pin_invalid_and_used_pin_msg)
    /**
     * The used and expired lists also share resource ids for the confirm-source and new-PIN tips,
     * each under its own key.
     */
    val usedEnterConfirmPinSource get() = "reload.pin.used.confirm_pin_source".translate( R.string.fund_reload_pin_confirm_pin_source)
    val usedCheckAndEnterPin get() = "reload.pin.used.check_and_enter_pin".translate( R.string.fund_reload_pin_check_and_enter)
    val usedEnterNewValidPin get() = "reload.pin.used.enter_new_valid_pin".translate( R.string.fund_reload_pin_enter_new_valid_pin)
    val expiredTitle get() = "reload.pin.expired.title".translate( R.string.fund_reload_pin_expired_title)
    val expiredMsg get() = "reload.pin.expired.msg".translate( R.string.fund_reload_pin_expired_msg)
    val expireCheckDate get() = "reload.pin.expired.check_pin_date".translate( R.string.fund_reload_pin_expired_check_pin_date)
    val expireEnterConfirmPinSource get() = "reload.pin.expired.confirm_pin_source".translate( R.string.fund_reload_pin_confirm_pin_source)
    val expireEnterNewPin get() = "reload.pin.expired.enter_new_valid_pin".translate( R.string.fund_reload_pin_enter_new_valid_pin)
    val invalidCheckAndEnterPin get() = "reload.pin.invalid.check_and_enter_pin".translate( R.string.fund_reload_pin_check_and_enter)
    val invalidEnterLatestPin get() = "reload.pin.invalid.enter_latest_pin".translate( R.string.fund_reload_pin_enter_pin)
}
